// Stand-in for Huawei HMS (ads-lite): ad request parameters.
package com.huawei.hms.ads;

public class AdParam {
    public static final class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
