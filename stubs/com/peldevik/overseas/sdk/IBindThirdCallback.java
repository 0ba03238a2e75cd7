// Stand-in for the overseas login and pay SDK (com.peldevik.overseas.sdk): the answer to binding or unbinding a third-party account.
package com.peldevik.overseas.sdk;

public interface IBindThirdCallback {
    void call(boolean ok, String msg, String userId, String thirdParty);
}
