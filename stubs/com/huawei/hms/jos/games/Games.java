// Stand-in for Huawei HMS (jos, game): Games.
package com.huawei.hms.jos.games;

import android.app.Activity;

import com.huawei.hms.jos.games.buoy.BuoyClient;

/**
 * Both clients are built new on each call, ignoring the activity, unlike HMS, which binds them to
 * it.
 */
public final class Games {
    public static BuoyClient getBuoyClient(Activity activity) {
        return new BuoyClient();
    }

    public static PlayersClient getPlayersClient(Activity activity) {
        return new PlayersClient();
    }
}
