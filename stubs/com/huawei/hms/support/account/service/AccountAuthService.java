// Stand-in for Huawei HMS (account kit): the sign-in service over the HUAWEI ID signed in on the device. Silent sign-in needs an account signed in before (else 2002).
package com.huawei.hms.support.account.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;

public class AccountAuthService {

    public Task<AuthAccount> silentSignIn() {
        if (HuaweiIdAuthManager.signedIn == null) {
            return new Task<>(null, new ApiException(new Status(2002, null)));
        }
        return new Task<>(new AuthAccount(HuaweiIdAuthManager.signedIn.getOpenId()), null);
    }

    public Intent getSignInIntent() {
        return HuaweiIdAuthManager.getService(null, null).getSignInIntent();
    }
}
