package com.torrevan.logic.pay.billing;

/**
 * Google Play purchase receipt reported with an order (OrderReportParams). Nothing in this build
 * fills one: no Google Play billing client is part of it.
 */
public class GoogleReceipt {
}
