/*
 * Runs the payment flow through one instance held by the nested PayInstances holder. doPay checks
 * the session token and the listener, then saves the listener and the order in static fields,
 * copies the order into ConstantUtils.payParams and hands off to PayLauncher. payCallbackHandler,
 * called later, turns raw result codes into the listener's status codes, so it relies on an
 * earlier doPay having stored a listener. turnToPay opens a web activity marked as a payment page
 * for a given URL.
 */
package com.torrevan.logic.manager.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.torrevan.baselib.utils.GetResUtils;
import com.torrevan.baselib.utils.ToastUtils;
import com.torrevan.baselib.view.captcha.bean.ParamOrderBean;
import com.torrevan.baselib.view.captcha.util.ConstantUtils;
import com.torrevan.logic.login.ui.activity.WebManagerCenterActivity;
import com.torrevan.logic.pay.PayParams;

import sdk.login.core.data.UserSession;
import sdk.core.internal.pay.PayLauncher;

public class PayManager {
    /**
     * Private, so the only instance is PayInstances.INSTANCE.
     */
    private PayManager() {

    }

    /**
     * payCallbackHandler maps raw codes -1 to 3 onto 1001, 1002, 1003, 1004 and 1005, while 206
     * and 1006 keep their own values.
     */
    public static final int PAYCHECKING = 1002;//支付状态检查中
    public static final int PAYNOORDER = 1001;//无此订单
    public static final int PAYCANCEL = 1003;//支付未完成
    public static final int PAYSUCCESS = 1004;//支付成功
    public static final int PAYBACKSUCCESS = 1005;//支付退款成功
    public static final int GOOGLEFAILEDCODE = 1006;//支付失败
    public static final int TOKENEXPIRED = 206;//登录过期需要重新登录

    //支付回调
    public static PayCallBackListener payCallBackListener;
    //下单参数
    public static PayParams.PreOrderParamBean preOrderParamBean;

    /**
     * Receives one of the status codes above, or an unmapped raw code, together with a message.
     */
    public interface PayCallBackListener {
        void onPayListener(int payResult, String message);
    }

    public static PayManager getInstance() {
        return PayInstances.INSTANCE;
    }

    public void doPay(Activity activity, PayParams.PreOrderParamBean params, PayCallBackListener listener) {
        // Checked in order: an empty userToken, then a null listener. Either case shows a toast
        // and does not start the payment.
        if (TextUtils.isEmpty(UserSession.userToken)) {
            ToastUtils.show(activity, GetResUtils.getString(activity, "pay_warring_tips"));
        } else if (listener == null) {
            ToastUtils.show(activity, GetResUtils.getString(activity, "pay_callback_warring"));
        } else {
            // Stored statically so that payCallbackHandler, called separately, can reach it; each
            // new doPay replaces the previous listener and order.
            payCallBackListener = listener;
            preOrderParamBean = params;
            ConstantUtils.payParams = toParamOrder(params);
            PayLauncher.startPay(activity, params, listener);
        }
    }

    /**
     * The game's order as the page's pay events (EV-PreZf, EV-Zf) read it.
     */
    private static ParamOrderBean toParamOrder(PayParams.PreOrderParamBean params) {
        ParamOrderBean order = new ParamOrderBean();
        order.userId = params.userId;
        order.cpOrderId = params.cpOrderId;
        order.serverId = params.serverId;
        order.serverName = params.serverName;
        order.roleId = params.roleId;
        order.roleName = params.roleName;
        order.roleLevel = params.roleLevel;
        order.roleVip = params.roleVip;
        order.rolePower = params.rolePower;
        order.goodId = params.goodId;
        order.goodName = params.goodName;
        order.goodDesc = params.goodDesc;
        order.money = params.money;
        order.amountType = params.amountType;
        order.cpExtendParam = params.cpExtendParam;
        order.currencyLimit = params.currencyLimit;
        order.clientStatus = params.clientStatus;
        order.clientType = params.clientType;
        order.phoneModel = params.phoneModel;
        order.network = params.network;
        return order;
    }

    /**
     * 将支付结果码转换为{@link PayManager.PayCallBackListener}的状态并回调
     *
     * @param message 说明
     * @param payCode 原始支付结果码
     */
    public void payCallbackHandler(Context context, int payCode, String message) {
        // If no doPay has stored a listener, the result is dropped silently.
        if (payCallBackListener == null) {
            return;
        }
        // Example: raw code 2 becomes PAYSUCCESS (1004) with the pay_result_paySuccess string; the
        // message passed in is used only in the default branch.
        switch (payCode) {
            case -1:
                payCallBackListener.onPayListener(PAYNOORDER, GetResUtils.getString(context, "pay_result_noOrder"));
                break;
            case 0:
                payCallBackListener.onPayListener(PAYCHECKING, GetResUtils.getString(context, "pay_result_payChecking"));
                break;
            case 1:
                payCallBackListener.onPayListener(PAYCANCEL, GetResUtils.getString(context, "pay_result_unPay"));
                break;
            case 2:
                payCallBackListener.onPayListener(PAYSUCCESS, GetResUtils.getString(context, "pay_result_paySuccess"));
                break;
            case 3:
                payCallBackListener.onPayListener(PAYBACKSUCCESS, GetResUtils.getString(context, "pay_result_payBackSuccess"));
                break;
            // Raw 206 equals TOKENEXPIRED and passes through as 206 with its own string.
            case TOKENEXPIRED://token过期，需要重新登录
                payCallBackListener.onPayListener(206, GetResUtils.getString(context, "pay_result_tokenExpired"));
                break;
            case GOOGLEFAILEDCODE:
                payCallBackListener.onPayListener(GOOGLEFAILEDCODE, GetResUtils.getString(context, "pay_result_failed"));
                break;
            // Any other code, such as 500, reaches the listener unchanged together with the
            // message passed in.
            default:
                payCallBackListener.onPayListener(payCode, message);
                break;
        }
    }

    public void turnToPay(String payUrl, Context context) {
        // The payment page is a WebManagerCenterActivity that gets the URL under loadUrl and isPay
        // set to true.
        Intent intent = new Intent(context, WebManagerCenterActivity.class);
        intent.putExtra("loadUrl", payUrl);
        intent.putExtra("isPay", true);
        context.startActivity(intent);
    }

    /**
     * INSTANCE is built when the JVM first initializes PayInstances, which happens once, so
     * getInstance needs no locking.
     */
    public static class PayInstances {
        public static final PayManager INSTANCE = new PayManager();
    }

}
