// Stand-in for the overseas login and pay SDK (com.peldevik.overseas.sdk): its CmgeHwSdkManager,
// over the accounts of CmgeSdkManager. Pay keeps each order it is sent and answers unpaid.
package com.peldevik.overseas.sdk;

import android.app.Activity;

import com.peldevik.overseas.sdk.payment.CmgePayListener;
import com.peldevik.overseas.sdk.payment.common.entity.PayCallbackInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CmgeHwSdkManager extends CmgeSdkManager {
    /** Every order pay was sent, in order. */
    public static final List<HashMap<String, String>> orders = new ArrayList<>();
    /** Only a test sets this; then pay answers paid. */
    public static boolean paid;

    private static final CmgeHwSdkManager instance = new CmgeHwSdkManager();

    public static CmgeHwSdkManager getInstance() {
        return instance;
    }

    public void init(Activity activity, ICallback callback) {
        if (activity == null) {
            callback.call(false, "-1", "init needs an activity");
        } else {
            callback.call(true, "0", "init success");
        }
    }

    /** Signs in the signed-in account again, or a new guest account when there is none. */
    public void autoLogin(Activity activity, ILoginCallback callback) {
        signIn(current != null ? current : newGuest(), callback);
    }

    public void loginWithUserId(Activity activity, String userId, ILoginCallback callback) {
        signIn(userId, callback);
    }

    /** ok is true when at least one user id is bound to the device's account of this type. */
    public void getBindingUserIdsWithType(Activity activity, int type, IOperationThirdCallback callback) {
        List<String> ids = new ArrayList<>(bound(type));
        callback.operationCallback(!ids.isEmpty(), ids.isEmpty() ? "no user bound" : "found", "" + type, ids, current);
    }

    public void bindingThirdPartyWithType(Activity activity, int type, IBindThirdCallback callback) {
        if (current == null) {
            callback.call(false, "not logged in", "", "" + type);
        } else if (bound(type).contains(current)) {
            callback.call(false, "already bound", current, "" + type);
        } else {
            bound(type).add(current);
            callback.call(true, "bind success", current, "" + type);
        }
    }

    public void unBindingThirdPartyWithType(Activity activity, int type, IBindThirdCallback callback) {
        if (current != null && bound(type).remove(current)) {
            callback.call(true, "unbind success", current, "" + type);
        } else {
            callback.call(false, "not bound", current == null ? "" : current, "" + type);
        }
    }

    public void pay(Activity activity, HashMap<String, String> params, CmgePayListener listener) {
        orders.add(params);
        PayCallbackInfo info = new PayCallbackInfo();
        info.statusCode = paid ? 0 : -2;
        System.out.println("overseas pay: order " + params + " -> status " + info.statusCode);
        listener.onPayFinish(info);
    }
}
