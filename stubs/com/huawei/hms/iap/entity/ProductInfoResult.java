// Stand-in for Huawei HMS (iap): the products asked for.
package com.huawei.hms.iap.entity;

import java.util.ArrayList;
import java.util.List;

public class ProductInfoResult {
    private final List<ProductInfo> productInfoList = new ArrayList<>();

    /**
     * Unlike HMS, every id asked for becomes a product.
     */
    public ProductInfoResult(List<String> productIds, int priceType) {
        for (String id : productIds) {
            productInfoList.add(new ProductInfo(id, priceType));
        }
    }

    public List<ProductInfo> getProductInfoList() {
        return productInfoList;
    }
}
