// Stand-in for Huawei HMS (account kit): AccountAuthManager, over the same HUAWEI ID on the device as HuaweiIdAuthManager. The sign-in page's result intent names the account in its extra "openId"; without one the sign-in was cancelled (2012).
package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

public final class AccountAuthManager {

    public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
        return new AccountAuthService();
    }

    public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) {
        Task<AuthHuaweiId> task = HuaweiIdAuthManager.parseAuthResultFromIntent(data);
        if (!task.isSuccessful()) {
            return new Task<>(null, task.getException());
        }
        return new Task<>(new AuthAccount(task.getResult().getOpenId()), null);
    }
}
