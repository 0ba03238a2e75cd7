// Stand-in for Google Play Billing (com.android.billingclient:billing 8): a product found by id.
package com.android.billingclient.api;

public class ProductDetails {
    final String productId;

    ProductDetails(String productId) {
        this.productId = productId;
    }
}
