// Stand-in for Huawei HMS (jos, game): told when HMS anti-addiction makes the game exit; the stand-in runs no anti-addiction, so it is never told.
package com.huawei.hms.jos;

public interface AntiAddictionCallback {
    void onExit();
}
