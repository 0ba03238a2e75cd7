// Stand-in for Huawei HMS (iap): a consume request's answer.
package com.huawei.hms.iap.entity;

public class ConsumeOwnedPurchaseResult {
}
