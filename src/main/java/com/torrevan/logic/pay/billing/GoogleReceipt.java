package com.torrevan.logic.pay.billing;

/**
 * Google Play purchase receipt reported with an order (OrderReportParams). Nothing in this build
 * fills one yet.
 */
public class GoogleReceipt {
}
