// Stand-in for Huawei HMS (jos, game): JosAppsClient; init has nothing to set up here.
package com.huawei.hms.jos;

public class JosAppsClient {
    public void init() {
    }
}
