// Stand-in for Huawei HMS (iap): the answer that the IAP environment is ready.
package com.huawei.hms.iap.entity;

public class IsEnvReadyResult {
}
