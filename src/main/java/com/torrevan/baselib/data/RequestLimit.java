/*
 * Plain holder for the captcha page's three fields. All are strings and stay null until set, and
 * ret keeps its numeric codes as text.
 */
package com.torrevan.baselib.data;

/**
 * Result of the captcha page: ret (0 passed, 2 cancelled), randstr and ticket.
 */
public class RequestLimit {

    private String ret;
    private String randstr;
    private String ticket;

    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public String getRandstr() {
        return randstr;
    }

    public void setRandstr(String randstr) {
        this.randstr = randstr;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
