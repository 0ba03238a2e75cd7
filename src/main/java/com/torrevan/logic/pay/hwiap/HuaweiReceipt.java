package com.torrevan.logic.pay.hwiap;

/**
 * Huawei IAP purchase receipt reported with an order (OrderReportParams). Nothing in this build
 * fills one yet.
 */
public class HuaweiReceipt {
}
