// Stand-in for Huawei HMS (ads-lite): a reward granted for watching an ad.
package com.huawei.hms.ads.reward;

public interface Reward {
}
