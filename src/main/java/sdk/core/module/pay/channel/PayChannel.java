package sdk.core.module.pay.channel;

import android.app.Activity;

import com.torrevan.baselib.utils.GetResUtils;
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

    private static final List<PayChannel> CHANNELS = Collections.unmodifiableList(Arrays.asList(
            new PayChannel() {
                /**
                 * No Google Play billing client is part of this build, so nothing is bought and
                 * the game hears "unpaid".
                 */
                @Override
                public void pay(Activity activity, PayParams.PreOrderParamBean params, PayManager.PayCallBackListener listener) {
                    if (listener != null) {
                        listener.onPayListener(PayManager.PAYCANCEL, GetResUtils.getString(activity, "pay_result_unPay"));
                    }
                }
            },
            new PayChannel() {
                @Override
                public void pay(Activity activity, PayParams.PreOrderParamBean params, PayManager.PayCallBackListener listener) {
                    HuaweiIapManager.getInstance().pay(activity, params, listener);
                }
            }));

    public static List getChannels() {
        return CHANNELS;
    }

    public abstract void pay(Activity activity, PayParams.PreOrderParamBean params, PayManager.PayCallBackListener listener);
}
