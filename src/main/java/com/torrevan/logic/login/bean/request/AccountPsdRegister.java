/*
 * Request payload for account-and-password registration and login: the MRequestBase fields plus a
 * nested customerAccountParams object that holds the account and password exactly as given, with
 * no checking here.
 */
package com.torrevan.logic.login.bean.request;

import com.torrevan.baselib.data.MRequestBase;

/**
 * <p>
 * Description:账号密码注册和登录传递的参数
 */
public class AccountPsdRegister extends MRequestBase {

    public AccountPsdRegisterBean customerAccountParams;

    public AccountPsdRegister(AccountPsdRegisterBean customerAccountParams) {
        this.customerAccountParams = customerAccountParams;
    }

    public static class AccountPsdRegisterBean {
        public String account;
        public String password;

        public AccountPsdRegisterBean(String account, String password) {
            this.account = account;
            this.password = password;
        }
    }
}
