// Stand-in for the overseas login and pay SDK (com.peldevik.overseas.sdk): a payment's outcome; statusCode 0 is paid.
package com.peldevik.overseas.sdk.payment.common.entity;

public class PayCallbackInfo {
    public int statusCode;
}
