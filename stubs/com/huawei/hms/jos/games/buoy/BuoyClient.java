// Stand-in for Huawei HMS (jos, game): the floating HMS buoy, here a line printed when it is shown
// or hidden.
package com.huawei.hms.jos.games.buoy;

public class BuoyClient {
    public void showFloatWindow() {
        System.out.println("HMS float window shown");
    }

    public void hideFloatWindow() {
        System.out.println("HMS float window hidden");
    }
}
