// Stand-in for the overseas login and pay SDK (com.peldevik.overseas.sdk): the answer to CmgeHwSdkManager.init.
package com.peldevik.overseas.sdk;

public interface ICallback {
    void call(boolean valid, String code, String msg);
}
