/*
 * Holds six string codes for the purposes a verification code can serve: plain use, login,
 * binding, unbinding, real-name checks and password changes.
 */
package com.torrevan.logic.login.bean;

public class LoginSmsType {
    //普通类型
    public final static String     VERIFY_CODE_NORMAL= "NORMAL";
    //登录
    public final static String     VERIFY_CODE_LOGIN = "LOGIN";
    //绑定
    public final static String     VERIFY_CODE_BIND = "BIND";
    //解绑
    public final static String     VERIFY_CODE_UNBIND = "UNBIND";
    //实名
    public final static String     VERIFY_CODE_REAL_NAME_AUTH = "REAL_NAME_AUTH";
    //修改密码
    public final static String     VERIFY_CODE_UPDATE_PASSWORD = "UPDATE_PASSWORD";

}
