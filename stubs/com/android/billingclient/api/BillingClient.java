// Stand-in for Google Play Billing (com.android.billingclient:billing 8): the billing client. It
// connects at once and knows every in-app product asked for by id; no Play purchase page runs, so
// a purchase flow answers USER_CANCELED with no purchase (unpaid). Only a test sets paid; then the
// flow answers OK with a purchase of the flow's product for its obfuscated profile id.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class BillingClient {
    /** Only a test sets this; then a purchase flow answers paid. */
    public static boolean paid;
    /** Every purchase made, for tests to read. */
    public static final List<Purchase> purchases = new ArrayList<>();

    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_UNAVAILABLE = 4;
    }

    public @interface ProductType {
        String INAPP = "inapp";
    }

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
    }

    public void endConnection() {
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener detailsListener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            if (!TextUtils.isEmpty(product.productId)) {
                found.add(new ProductDetails(product.productId));
            }
        }
        detailsListener.onProductDetailsResponse(new BillingResult(found.isEmpty()
                ? BillingResponseCode.ITEM_UNAVAILABLE : BillingResponseCode.OK, ""), new QueryProductDetailsResult(found));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!paid) {
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "User canceled"), null);
        } else {
            try {
                ProductDetails product = params.productDetailsParamsList.get(0).productDetails;
                Purchase purchase = new Purchase(new JSONObject().put("productId", product.productId)
                        .put("obfuscatedProfileId", params.obfuscatedProfileId)
                        .put("purchaseToken", UUID.randomUUID().toString()).put("purchaseState", 0).toString());
                purchases.add(purchase);
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""), Collections.singletonList(purchase));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
