// Stand-in for Huawei HMS (iap): a query of owned purchases.
package com.huawei.hms.iap.entity;

public class OwnedPurchasesReq {
    public int priceType;

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }
}
