/*
 * Holds two families of constants and no logic: string codes for login channels and other actions,
 * and int codes numbering the login and related screens from 1 to 17.
 */
package com.torrevan.logic.configs;

public class LoginType {
    public static final String MOBILE="MOBILE";
    /**
     * The value differs from the name here: ACCOUNT carries CUSTOMER.
     */
    public static final String ACCOUNT="CUSTOMER";
    public static final String OTHER="OTHER";
    public static final String EMAIL="EMAIL";
    public static final String WEIBO="WEIBO";
    public static final String WECHAT="WECHAT";
    public static final String QQ="QQ";
    /**
     * Likewise, TOURIST carries VISITOR, so compare against the constant, not the field name.
     */
    public static final String TOURIST="VISITOR";
    public static final String GOOGLE="GOOGLE";
    public static final String FACEBOOK="FACEBOOK";
    public static final String HUAWEI="HUAWEI";
    public static final String APPLE="APPLE";
    public static final String ONE_KEY="ONE_KEY";
    public static final String HISTORY="HISTORY";

    /**
     * A second group of string codes follows, and these values equal their names.
     */
    public static final String CLOSE="CLOSE";
    public static final String BACK="BACK";
    public static final String CHECKBOXPRIVACY="CHECKBOXPRIVACY";
    public static final String PRIVACYPOLICY="PRIVACYPOLICY";
    public static final String USERPRIVACY="USERPRIVACY";

    /**
     * The int codes run from 1 to 17 with no gaps or repeats, so a new one needs 18 to stay
     * unique.
     */
    public static final int MOBILE_CODE_LOGIN_TYPE = 1;//手机快捷登录
    public static final int ACCOUNT_PSD_LOGIN_TYPE = 2;//账号密码登录
    public static final int EMAIL_PSD_LOGIN_TYPE = 3;//邮箱密码登录
    public static final int HISTORY_ACCOUNT_LOGIN_TYPE = 4;//选择历史账号或输入账号
    public static final int AUTO_QUICK_LOGIN_TYPE = 5;//静默登录
    public static final int WECHAT_LOGIN_TYPE = 6;//微信登录
    public static final int QQ_LOGIN_TYPE = 7;//QQ登录
    public static final int TOURIST_LOGIN_TYPE = 8;//游客登录
    public static final int ONE_KEY_MOBILE_LOGIN_TYPE = 9;//手机运营商一键登录
    public static final int SELECT_OTHER_LOGIN_TYPE = 10;//社交账号登录
    public static final int MOBILE_CHECK_CODE_LOGIN_TYPE = 11;//手机验证码登录
    public static final int REGISTER_TYPE = 12;//注册
    public static final int COMMONSTATEVIEW = 13; //公用的状态view，如加载中、加载失败
    public static final int BINDPHONE = 14; //绑定手机号
    public static final int GOOGLE_LOGIN_TYPE = 15;//google登录
    public static final int FACEBOOK_LOGIN_TYPE = 16;//facebook登录
    public static final int HUAWEI_LOGIN_TYPE = 17;//Huawei登录
}
