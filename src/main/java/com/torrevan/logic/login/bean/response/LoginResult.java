/*
 * Response of a shared-account login: mobile, user id, a timestamp, a sign and whether the user is
 * new to the product. It has the same mobile, userId, sign and newProductUser fields as
 * AccountPsdLoginBean, but no token or real-name info, and timestamp in place of loginTime.
 */
package com.torrevan.logic.login.bean.response;

/**
 * <p>
 * Description:公共账号登录返回
 */
public class LoginResult {

    public String mobile;

    /**
     * userId and timestamp are primitive longs, so they read 0 until set.
     */
    public long userId;

    public long timestamp;

    public String sign;

    public boolean newProductUser;//是否新产品用户

    public String getMobile() {
        return mobile;
    }

    public String getSign() {
        return sign;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isNewProductUser() {
        return newProductUser;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNewProductUser(boolean newProductUser) {
        this.newProductUser = newProductUser;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
