// Stand-in for Huawei HMS (iap): a product query.
package com.huawei.hms.iap.entity;

import java.util.List;

public class ProductInfoReq {
    public int priceType;
    public List<String> productIds;

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public void setProductIds(List<String> productIds) {
        this.productIds = productIds;
    }
}
