// Stand-in for the overseas SDK's plug-in contract (com.peldevik.reflex.tools): the codes a plug-in reports.
package com.peldevik.reflex.tools;

public enum ErrorCode {
    SUCCESS(0, "success"),
    TGL_LOGIN_FAIL(-1, "Google login failed");

    private final int code;
    private final String decs;

    ErrorCode(int code, String decs) {
        this.code = code;
        this.decs = decs;
    }

    public int getErrorCodeS() {
        return code;
    }

    public String getDecsString() {
        return decs;
    }
}
