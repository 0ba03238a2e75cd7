/*
 * Holds order data: an order id, an outer order id and one info block per store, each block a fee
 * point id, app id, public key and subscription flag with plain accessors. Nothing here requires
 * either block, so either may be null.
 */
package com.torrevan.logic.pay;

public class PreOrderResponse {
    public String orderId;

    public String outOrderId;

    public GooglePlayInfo googlePlayInfo;

    public HuaweiPayInfo huaweiPayInfo;

    public GooglePlayInfo getGooglePlayInfo() {
        return googlePlayInfo;
    }

    public HuaweiPayInfo getHuaweiPayInfo() {
        return huaweiPayInfo;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOutOrderId() {
        return outOrderId;
    }

    public void setGooglePlayInfo(GooglePlayInfo googlePlayInfo) {
        this.googlePlayInfo = googlePlayInfo;
    }

    public void setHuaweiPayInfo(HuaweiPayInfo huaweiPayInfo) {
        this.huaweiPayInfo = huaweiPayInfo;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOutOrderId(String outOrderId) {
        this.outOrderId = outOrderId;
    }

    /**
     * HuaweiPayInfo and GooglePlayInfo have identical fields but are separate types, so a change
     * to one is not carried to the other.
     */
    public static class HuaweiPayInfo {
        /**
         * feePointId is an int, matching OrderReportParams but not the String field in
         * PayParams.PreOrderParamBean.
         */
        public int feePointId;

        public String payAppId;

        public String publicKey;

        /**
         * subscribe is false when not set.
         */
        public boolean subscribe;

        public int getFeePointId() {
            return feePointId;
        }

        public String getPayAppId() {
            return payAppId;
        }

        public String getPublicKey() {
            return publicKey;
        }

        public boolean isSubscribe() {
            return subscribe;
        }

        public void setFeePointId(int feePointId) {
            this.feePointId = feePointId;
        }

        public void setPayAppId(String payAppId) {
            this.payAppId = payAppId;
        }

        public void setPublicKey(String publicKey) {
            this.publicKey = publicKey;
        }

        public void setSubscribe(boolean subscribe) {
            this.subscribe = subscribe;
        }
    }

    /**
     * Same shape as HuaweiPayInfo and reached through getGooglePlayInfo.
     */
    public static class GooglePlayInfo {
        public int feePointId;

        public String payAppId;

        public String publicKey;

        public boolean subscribe;

        public int getFeePointId() {
            return feePointId;
        }

        public String getPayAppId() {
            return payAppId;
        }

        public String getPublicKey() {
            return publicKey;
        }

        public boolean isSubscribe() {
            return subscribe;
        }

        public void setFeePointId(int feePointId) {
            this.feePointId = feePointId;
        }

        public void setPayAppId(String payAppId) {
            this.payAppId = payAppId;
        }

        public void setPublicKey(String publicKey) {
            this.publicKey = publicKey;
        }

        public void setSubscribe(boolean subscribe) {
            this.subscribe = subscribe;
        }
    }
}
