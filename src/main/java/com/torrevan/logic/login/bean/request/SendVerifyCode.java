/*
 * Request payload for asking for a verification code: it carries an SMS type and a mobile number,
 * set together by the constructor and changeable afterwards through setters.
 */
package com.torrevan.logic.login.bean.request;

import com.torrevan.baselib.data.MRequestBase;

/**
 * <p>
 * Description:获取验证码请求参数
 */
public class SendVerifyCode extends MRequestBase {
    /**
     * 短信类型
     */
    public String smsType;

    /**
     * 手机号
     */
    public String mobile;

    /**
     * Stores both arguments as given, with no checks, so null or empty values pass through
     * unchanged.
     */
    public SendVerifyCode(String smsType, String mobile) {
        this.smsType = smsType;
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSmsType() {
        return smsType;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSmsType(String smsType) {
        this.smsType = smsType;
    }
}
