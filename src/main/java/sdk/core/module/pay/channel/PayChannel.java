/*
 * Payment back ends kept in a fixed, unmodifiable list: index 0 buys through Google Play Billing
 * and index 1 hands the order to HuaweiIapManager. Each one takes the activity, the pre-order
 * parameters and a listener, and reports its outcome through PayManager.payCallbackHandler. The
 * Google Play path is a chain of asynchronous callbacks on one object: pay connects a new
 * BillingClient, setup completion queries the fee point's product details, the details answer
 * launches the purchase flow, and the purchase update ends the connection and reports. Because the
 * list holds a single GooglePlay instance, its fields always describe the most recent pay call.
 */
package sdk.core.module.pay.channel;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.torrevan.logic.manager.impl.PayManager;
import com.torrevan.logic.pay.PayParams;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import sdk.internal.core.pay.huawei.HuaweiIapManager;

/**
 * A way to pay: {@link #getChannels()} lists Google Play (0) and Huawei IAP (1), the order the
 * cashier page's launchPay picks them by.
 */
public abstract class PayChannel {

    /**
     * The list is built once when the class loads, and an entry's position is the index callers
     * pass to get, so inserting an entry shifts which channel an index selects.
     */
    private static final List<PayChannel> CHANNELS = Collections.unmodifiableList(Arrays.asList(
            new GooglePlay(),
            new PayChannel() {
                @Override
                public void pay(Activity activity, PayParams.PreOrderParamBean params, PayManager.PayCallBackListener listener) {
                    HuaweiIapManager.getInstance().pay(activity, params, listener);
                }
            }));

    /**
     * The return type is the raw List type, so callers cast each element back to PayChannel.
     */
    public static List getChannels() {
        return CHANNELS;
    }

    public abstract void pay(Activity activity, PayParams.PreOrderParamBean params, PayManager.PayCallBackListener listener);

    /**
     * Google Play Billing: buys the order's fee point (an in-app product), with the game's order id
     * as the purchase's obfuscated profile id, and hands the flow's answer to payCallbackHandler:
     * paid (2), cancelled (1, unpaid) or anything else (1006, failed).
     */
    private static class GooglePlay extends PayChannel
            implements BillingClientStateListener, ProductDetailsResponseListener, PurchasesUpdatedListener {
        private Activity activity;
        private PayParams.PreOrderParamBean params;
        private BillingClient client;

        @Override
        public void pay(Activity activity, PayParams.PreOrderParamBean params, PayManager.PayCallBackListener listener) {
            // The activity and order are stored for the later callbacks, which run after pay has
            // returned and need both.
            this.activity = activity;
            this.params = params;
            // A new client is built for each payment, with this object as its purchases listener
            // and pending purchases enabled for one-time products.
            client = BillingClient.newBuilder(activity).setListener(this)
                    .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build();
            client.startConnection(this);
        }

        @Override
        public void onBillingSetupFinished(BillingResult result) {
            // A failed connection ends the payment at once, reporting the failure code and the
            // billing result's debug message.
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                finish(PayManager.GOOGLEFAILEDCODE, result);
                return;
            }
            QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(params.feepointId).setProductType(BillingClient.ProductType.INAPP).build();
            client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder()
                    .setProductList(Collections.singletonList(product)).build(), this);
        }

        @Override
        public void onBillingServiceDisconnected() {
        }

        @Override
        public void onProductDetailsResponse(BillingResult result, QueryProductDetailsResult found) {
            // An empty details list leaves nothing to buy, so the payment fails and reports the
            // query result's debug message.
            if (found.getProductDetailsList().isEmpty()) {
                finish(PayManager.GOOGLEFAILEDCODE, result);
                return;
            }
            BillingFlowParams.ProductDetailsParams item = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(found.getProductDetailsList().get(0)).build();
            result = client.launchBillingFlow(activity, BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(Collections.singletonList(item))
                    .setObfuscatedProfileId(params.getCpOrderId()).build());
            // launchBillingFlow only reports whether the flow could start, and the purchase itself
            // arrives later in onPurchasesUpdated, so an OK answer here ends nothing.
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                finish(PayManager.GOOGLEFAILEDCODE, result);
            }
        }

        @Override
        public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
            int code = result.getResponseCode();
            // The flow's code is mapped: OK becomes 2, USER_CANCELED becomes 1, and every other
            // code becomes the failure code. ITEM_ALREADY_OWNED, for example, is reported as a
            // failure.
            finish(code == BillingClient.BillingResponseCode.OK ? 2
                    : code == BillingClient.BillingResponseCode.USER_CANCELED ? 1 : PayManager.GOOGLEFAILEDCODE, result);
        }

        private void finish(int payCode, BillingResult result) {
            // Every outcome closes the client before reporting, so each payment's connection lasts
            // only until its first result.
            client.endConnection();
            PayManager.getInstance().payCallbackHandler(activity, payCode, result.getDebugMessage());
        }
    }
}
