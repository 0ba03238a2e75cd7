package sdk.core.internal.pay;

import android.app.Activity;

import com.torrevan.baselib.utils.AssetsUtils;
import com.torrevan.logic.manager.impl.PayManager;
import com.torrevan.logic.pay.PayParams;

import sdk.core.module.pay.channel.PayChannel;

/**
 * Starts a payment for PayManager.doPay: Huawei IAP on the Huawei channel (channel sort id 5),
 * Google Play elsewhere.
 */
public class PayLauncher {

    public static void startPay(Activity activity, PayParams.PreOrderParamBean params, PayManager.PayCallBackListener listener) {
        int channel = "5".equals(AssetsUtils.getChannelSortId(activity)) ? 1 : 0;
        ((PayChannel) PayChannel.getChannels().get(channel)).pay(activity, params, listener);
    }
}
