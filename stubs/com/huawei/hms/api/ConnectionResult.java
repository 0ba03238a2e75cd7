// Stand-in for Huawei HMS (base, the older HuaweiApiClient API): why a connection failed.
package com.huawei.hms.api;

public class ConnectionResult {
    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return "connection failed: " + errorCode;
    }
}
