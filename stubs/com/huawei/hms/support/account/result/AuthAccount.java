// Stand-in for Huawei HMS (account kit): a signed-in HUAWEI ID; its authorization code is made from its open id.
package com.huawei.hms.support.account.result;

public class AuthAccount {
    private final String openId;

    public AuthAccount(String openId) {
        this.openId = openId;
    }

    public String getAuthorizationCode() {
        return "code." + openId;
    }
}
