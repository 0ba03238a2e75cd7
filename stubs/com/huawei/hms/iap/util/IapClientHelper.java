// Stand-in for Huawei HMS (iap): IapClientHelper. The page that resolves 60050 is the HUAWEI ID
// sign-in page, so its result signs in the account it names (0) or leaves none (60050).
package com.huawei.hms.iap.util;

import android.content.Intent;

import com.huawei.hms.support.hwid.HuaweiIdAuthManager;

public final class IapClientHelper {
    public static int parseRespCodeFromIntent(Intent data) {
        return HuaweiIdAuthManager.parseAuthResultFromIntent(data).isSuccessful() ? 0 : 60050;
    }
}
