/*
 * Request data extending MRequestBase that carries an order id and a fee point id together with a
 * GoogleReceipt slot and a HuaweiReceipt slot, exposed through public fields and plain accessors.
 */
package com.torrevan.logic.pay;

import com.torrevan.baselib.data.MRequestBase;
import com.torrevan.logic.pay.billing.GoogleReceipt;
import com.torrevan.logic.pay.hwiap.HuaweiReceipt;

public class OrderReportParams extends MRequestBase {
    /**
     * An int, unlike the String feepointId in PayParams.PreOrderParamBean.
     */
    public int feepointId;

    public String orderId;


    /**
     * Each receipt field may be set or left null; nothing here requires one.
     */
    public GoogleReceipt googleReceipt;


    public HuaweiReceipt huaweiReceipt;

    public int getFeepointId() {
        return feepointId;
    }

    public GoogleReceipt getGoogleReceipt() {
        return googleReceipt;
    }

    public HuaweiReceipt getHuaweiReceipt() {
        return huaweiReceipt;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setFeepointId(int feepointId) {
        this.feepointId = feepointId;
    }

    public void setGoogleReceipt(GoogleReceipt googleReceipt) {
        this.googleReceipt = googleReceipt;
    }

    public void setHuaweiReceipt(HuaweiReceipt huaweiReceipt) {
        this.huaweiReceipt = huaweiReceipt;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
