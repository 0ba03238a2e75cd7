// Stand-in for the overseas login and pay SDK (com.peldevik.overseas.sdk): a login answer; code 0 is success, -2 cancel.
package com.peldevik.overseas.sdk;

public interface ILoginCallback {
    void callback(int code, String msg, LoginResult result);
}
