// Stand-in for Huawei HMS (iap): the IAP client. It needs a HUAWEI ID signed in (else 60050, with
// the sign-in page as resolution). The checkout page is not run: its result intent is the checkout
// intent handed back, and the purchase answers unpaid (60000). Only a test sets paid; then a
// purchase is owned until consumed, and buying an owned consumable again answers 60051.
package com.huawei.hms.iap;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.iap.entity.StartIapActivityReq;
import com.huawei.hms.iap.entity.StartIapActivityResult;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

public class IapClient {
    /** Only a test sets this; then a purchase answers paid. */
    public static boolean paid;
    /** purchase data of the owned purchases */
    static final List<JSONObject> owned = new ArrayList<>();

    private static <T> Task<T> notSignedIn() {
        Intent signIn = HuaweiIdAuthManager.getService(null, null).getSignInIntent();
        return new Task<>(null, new IapApiException(new Status(60050, signIn)));
    }

    public Task<IsEnvReadyResult> isEnvReady() {
        return HuaweiIdAuthManager.signedIn == null ? notSignedIn() : new Task<>(new IsEnvReadyResult(), null);
    }

    public Task<ProductInfoResult> obtainProductInfo(ProductInfoReq req) {
        return new Task<>(new ProductInfoResult(req.productIds, req.priceType), null);
    }

    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        if (HuaweiIdAuthManager.signedIn == null) {
            return notSignedIn();
        }
        Intent checkout = new Intent("com.huawei.hms.iap.CHECKOUT").putExtra("productId", req.productId)
                .putExtra("priceType", req.priceType).putExtra("developerPayload", req.developerPayload);
        return new Task<>(new PurchaseIntentResult(new Status(0, checkout)), null);
    }

    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        String productId = data.getStringExtra("productId");
        if (!paid || productId == null) {
            return new PurchaseResultInfo(60000, null, null);
        }
        for (JSONObject item : owned) {
            if (productId.equals(item.optString("productId"))) {
                return new PurchaseResultInfo(60051, null, null);
            }
        }
        try {
            JSONObject item = new JSONObject().put("productId", productId)
                    .put("priceType", data.getIntExtra("priceType", 0))
                    .put("developerPayload", data.getStringExtra("developerPayload"))
                    .put("purchaseToken", productId + "." + System.nanoTime()).put("purchaseState", 0);
            owned.add(item);
            return new PurchaseResultInfo(0, item.toString(), sign(item.toString()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
        for (JSONObject item : owned) {
            if (item.optString("purchaseToken").equals(req.purchaseToken)) {
                owned.remove(item);
                return new Task<>(new ConsumeOwnedPurchaseResult(), null);
            }
        }
        return new Task<>(null, new IapApiException(new Status(60052, null)));
    }

    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        List<String> data = new ArrayList<>();
        List<String> signatures = new ArrayList<>();
        for (JSONObject item : owned) {
            if (item.optInt("priceType") == req.priceType) {
                data.add(item.toString());
                signatures.add(sign(item.toString()));
            }
        }
        return new Task<>(new OwnedPurchasesResult(data, signatures), null);
    }

    public Task<StartIapActivityResult> startIapActivity(StartIapActivityReq req) {
        return new Task<>(new StartIapActivityResult(new Intent("com.huawei.hms.iap.MANAGE").putExtra("type", req.type)), null);
    }

    /**
     * The signature is a Base64 SHA-256 digest of the data, unlike HMS, which signs purchase data
     * with RSA for a check against the app's IAP public key.
     */
    static String sign(String data) {
        try {
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(data.getBytes("UTF-8")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
