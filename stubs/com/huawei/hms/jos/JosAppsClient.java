// Stand-in for Huawei HMS (jos, game): JosAppsClient; init has nothing to set up here.
package com.huawei.hms.jos;

import com.huawei.hmf.tasks.Task;

public class JosAppsClient {
    public void init() {
    }

    public Task<Void> init(AppParams appParams) {
        return new Task<>(null, null);
    }
}
