/*
 * Response of a user login: the account's mobile, numeric user id, token, sign, login time, a
 * new-product-user flag and real-name info. Fields are public and also have getters and setters,
 * so values can be read or written either way.
 */
package com.torrevan.logic.login.bean.response;

import com.torrevan.logic.login.bean.RealNameInfo;

/**
 * <p>
 * Description:用户登录返回
 */
public class AccountPsdLoginBean {

    public String mobile;
    /**
     * userId and loginTime are primitive longs, so an unset value reads as 0 rather than null.
     */
    public long userId;
    public String userToken;
    public String sign;
    public long loginTime;
    /**
     * Primitive boolean, so it reads false until set.
     */
    public boolean newProductUser;
    /**
     * Only object field besides the strings; it stays null until set, so callers must check it
     * before reading its contents.
     */
    public RealNameInfo realNameInfo;

    public long getLoginTime() {
        return loginTime;
    }

    public String getMobile() {
        return mobile;
    }

    public RealNameInfo getRealNameInfo() {
        return realNameInfo;
    }

    public String getSign() {
        return sign;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserToken() {
        return userToken;
    }

    public boolean isNewProductUser() {
        return newProductUser;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNewProductUser(boolean newProductUser) {
        this.newProductUser = newProductUser;
    }

    public void setRealNameInfo(RealNameInfo realNameInfo) {
        this.realNameInfo = realNameInfo;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
