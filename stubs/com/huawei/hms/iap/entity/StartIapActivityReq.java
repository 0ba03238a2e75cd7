// Stand-in for Huawei HMS (iap): a request for an IAP page (type 2: subscription management).
package com.huawei.hms.iap.entity;

public class StartIapActivityReq {
    public int type;

    public void setType(int type) {
        this.type = type;
    }
}
