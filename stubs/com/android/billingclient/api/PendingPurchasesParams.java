// Stand-in for Google Play Billing (com.android.billingclient:billing 8): the pending-purchase
// switch a client must be built with (no purchase here is ever pending).
package com.android.billingclient.api;

public class PendingPurchasesParams {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder enableOneTimeProducts() {
            return this;
        }

        public PendingPurchasesParams build() {
            return new PendingPurchasesParams();
        }
    }
}
