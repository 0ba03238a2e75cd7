// Stand-in for Huawei HMS (account, hwid): the sign-in service over HuaweiIdAuthManager's account.
// Silent sign-in needs an account signed in before (else 2002).
package com.huawei.hms.support.hwid.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

public class HuaweiIdAuthService {
    public Task<AuthHuaweiId> silentSignIn() {
        AuthHuaweiId account = HuaweiIdAuthManager.signedIn;
        return new Task<>(account, account == null ? new ApiException(new Status(2002, null)) : null);
    }

    public Intent getSignInIntent() {
        return new Intent("com.huawei.hms.account.SIGN_IN");
    }

    public Task<Void> signOut() {
        HuaweiIdAuthManager.signedIn = null;
        return new Task<>(null, null);
    }
}
