package com.torrevan.baselib.view.captcha.bean;

/**
 * The captcha page's result, {"ret":0,"ticket":"...","randstr":"..."}; ret 0 is a pass and 2 a
 * cancel.
 */
public class CaptchaSuccessBean {
    public int ret;
    public String ticket;
    public String randstr;

    public int getRet() {
        return ret;
    }

    public String getTicket() {
        return ticket;
    }

    public String getRandstr() {
        return randstr;
    }
}
