// Stand-in for Huawei HMS (jos, game): a game player. Its open id is its player id; its union id and
// access token are made from it.
package com.huawei.hms.jos.games.player;

public class Player {
    private final String playerId;

    public Player(String playerId) {
        this.playerId = playerId;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getOpenId() {
        return playerId;
    }

    public String getUnionId() {
        return "union." + playerId;
    }

    public String getAccessToken() {
        return "token." + playerId;
    }
}
