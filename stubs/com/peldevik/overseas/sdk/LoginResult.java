// Stand-in for the overseas login and pay SDK (com.peldevik.overseas.sdk): the signed-in account.
package com.peldevik.overseas.sdk;

public class LoginResult {
    public String userId;
    public String userName;
    public String isVIP;
    public String timestamp;
    public String sign;
    public boolean isBindGoogle;
    public boolean isBindFacebook;
}
