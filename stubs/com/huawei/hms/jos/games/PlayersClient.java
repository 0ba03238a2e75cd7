// Stand-in for Huawei HMS (jos, game): the player of the HUAWEI ID signed in on the device (its
// player id is the account's open id here); none signed in fails with 2002.
package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;

public class PlayersClient {
    public Task<Player> getCurrentPlayer() {
        if (HuaweiIdAuthManager.signedIn == null) {
            return new Task<>(null, new ApiException(new Status(2002, null)));
        }
        return new Task<>(new Player(HuaweiIdAuthManager.signedIn.getOpenId()), null);
    }
}
