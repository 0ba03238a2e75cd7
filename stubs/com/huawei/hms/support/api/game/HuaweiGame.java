// Stand-in for Huawei HMS (the older HMS 2.x game API): the API key handed to HuaweiApiClient.Builder.addApi.
package com.huawei.hms.support.api.game;

public final class HuaweiGame {
    public static final Object GAME_API = new Object();
}
