/*
 * Huawei IAP checkout in two halves. pay asks the IAP client for a purchase intent for the fee
 * point as a consumable, with the game's order id as developer payload, and on success starts its
 * resolution screen under REQUEST_CODE. A failure to create or start that screen is reported at
 * once with the failure code. The game must then pass its onActivityResult to this singleton,
 * which reports 2 for paid, 1 for cancelled or for a missing intent, and the failure code
 * otherwise. The activity stored by pay is shared by both halves.
 */
package sdk.internal.core.pay.huawei;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;
import com.torrevan.logic.manager.impl.PayManager;
import com.torrevan.logic.pay.PayParams;

/**
 * Huawei in-app purchase: opens the IAP checkout for the order's fee point and turns its result
 * (forwarded by the game through onActivityResult) into PayManager's pay codes.
 */
public class HuaweiIapManager {

    public static final int REQUEST_CODE = 6666;
    /** IAP return codes: paid, and cancelled by the player. */
    public static final int ORDER_STATE_SUCCESS = 0;
    public static final int ORDER_STATE_CANCEL = 60000;

    /**
     * One instance is built eagerly, so the activity stored by pay is still there when the result
     * comes back.
     */
    private static final HuaweiIapManager INSTANCE = new HuaweiIapManager();

    /**
     * The activity is null until the first pay call, and onActivityResult ignores results while it
     * is null.
     */
    public Activity activity;

    public static HuaweiIapManager getInstance() {
        return INSTANCE;
    }

    /**
     * pay returns before there is any result; the outcome reaches PayManager later, from a task
     * listener or from onActivityResult.
     */
    public void pay(final Activity activity, PayParams.PreOrderParamBean params, PayManager.PayCallBackListener listener) {
        this.activity = activity;
        PurchaseIntentReq req = new PurchaseIntentReq();
        req.setProductId(params.feepointId);
        // 消耗型商品：0
        req.setPriceType(0);
        // The developer payload carries the game's order id, as the Google Play path does with its
        // profile id.
        req.setDeveloperPayload(params.getCpOrderId());
        Iap.getIapClient(activity).createPurchaseIntent(req).addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                Status status = result.getStatus();
                try {
                    // This starts the checkout, whose result comes back to the activity's
                    // onActivityResult with REQUEST_CODE.
                    status.startResolutionForResult(activity, REQUEST_CODE);
                } catch (IntentSender.SendIntentException e) {
                    PayManager.getInstance().payCallbackHandler(activity, PayManager.GOOGLEFAILEDCODE, e.getMessage());
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                PayManager.getInstance().payCallbackHandler(activity, PayManager.GOOGLEFAILEDCODE, e.getMessage());
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes are left alone, and a null activity means pay was never
        // called here.
        if (requestCode != REQUEST_CODE || activity == null) {
            return;
        }
        // A missing intent is reported as unpaid (1) without parsing.
        if (data == null) {
            PayManager.getInstance().payCallbackHandler(activity, 1, "");
            return;
        }
        PurchaseResultInfo result = Iap.getIapClient(activity).parsePurchaseResultInfoFromIntent(data);
        // The parsed return code alone decides the outcome: 0 is paid (2), 60000 is cancelled (1),
        // and any other code is a failure.
        switch (result.getReturnCode()) {
            case ORDER_STATE_SUCCESS:
                PayManager.getInstance().payCallbackHandler(activity, 2, "");
                break;
            case ORDER_STATE_CANCEL:
                PayManager.getInstance().payCallbackHandler(activity, 1, "");
                break;
            default:
                PayManager.getInstance().payCallbackHandler(activity, PayManager.GOOGLEFAILEDCODE, "");
                break;
        }
    }
}
