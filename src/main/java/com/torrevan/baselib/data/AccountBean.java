package com.torrevan.baselib.data;

/**
 * A stored account as AccountHelper hands it out.
 */
public class AccountBean {

    public long mUserId;
    public String mUserName;
    public String mUserToken;
    public int mLoginType;
}
