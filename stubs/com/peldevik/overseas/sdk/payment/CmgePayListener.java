// Stand-in for the overseas login and pay SDK (com.peldevik.overseas.sdk): the answer to a payment.
package com.peldevik.overseas.sdk.payment;

import com.peldevik.overseas.sdk.payment.common.entity.PayCallbackInfo;

public interface CmgePayListener {
    void onPayFinish(PayCallbackInfo info);
}
