/*
 * Request payload for login by mobile number and SMS code, the same shape as BindPhoneCodeBean:
 * the MRequestBase fields plus mobileAccountParams with mobile and verifyKey, in a nested class of
 * its own.
 */
package com.torrevan.logic.login.bean.request;

import com.torrevan.baselib.data.MRequestBase;

/**
 * <p>
 * Description:手机号验证码登录传递的参数
 */
public class PhoneCodeLogin extends MRequestBase {

    public MobileAccountParamsBean mobileAccountParams;

    public PhoneCodeLogin(MobileAccountParamsBean mobileAccountParams) {
        this.mobileAccountParams = mobileAccountParams;
    }

    public static class MobileAccountParamsBean {
        public String mobile;
        /** 短信验证码 */
        public String verifyKey;

        public MobileAccountParamsBean(String mobile, String verifyKey) {
            this.mobile = mobile;
            this.verifyKey = verifyKey;
        }
    }
}
