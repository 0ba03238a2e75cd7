// Stand-in for Huawei HMS (account, hwid): sign-in parameters.
package com.huawei.hms.support.hwid.request;

public class HuaweiIdAuthParams {
    public static final HuaweiIdAuthParams DEFAULT_AUTH_REQUEST_PARAM_GAME = new HuaweiIdAuthParams();
}
