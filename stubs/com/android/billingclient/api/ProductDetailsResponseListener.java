// Stand-in for Google Play Billing (com.android.billingclient:billing 8): the product query's callback.
package com.android.billingclient.api;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult productDetailsResult);
}
