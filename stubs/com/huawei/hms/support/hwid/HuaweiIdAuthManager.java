// Stand-in for Huawei HMS (account, hwid): HuaweiIdAuthManager. It keeps the HUAWEI ID signed in on
// the device. The sign-in page's result intent names the account the user signed in with in its
// extra "openId"; without one the sign-in was cancelled (2012).
package com.huawei.hms.support.hwid;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

public final class HuaweiIdAuthManager {
    /** The account signed in on the device, or null. */
    public static AuthHuaweiId signedIn;

    public static HuaweiIdAuthService getService(Activity activity, HuaweiIdAuthParams params) {
        return new HuaweiIdAuthService();
    }

    public static Task<AuthHuaweiId> parseAuthResultFromIntent(Intent data) {
        String openId = data == null ? null : data.getStringExtra("openId");
        if (openId == null || openId.isEmpty()) {
            return new Task<>(null, new ApiException(new Status(2012, null)));
        }
        signedIn = new AuthHuaweiId(openId);
        return new Task<>(signedIn, null);
    }
}
