// Stand-in for Huawei HMS (iap): a product.
package com.huawei.hms.iap.entity;

public class ProductInfo {
    public final String productId;
    public final int priceType;

    public ProductInfo(String productId, int priceType) {
        this.productId = productId;
        this.priceType = priceType;
    }
}
