/*
 * Integer error codes: 500, 504 and 429 match HTTP statuses, 3002 and 6001/6002 are server and
 * captcha codes, and the 9000 range separates API, third-party and client-side failures.
 */
package com.torrevan.baselib.utils;

public class ErrorCode {
    public static final int API_SERVER_ERROR3002 = 3002;
    public static final int CAPTCHA_ERROR1 = 6001; // 验证码错误
    public static final int CAPTCHA_ERROR2 = 6002;

    public static final int API_SERVER_ERROR500 = 500;
    public static final int API_SERVER_ERROR504 = 504;
    public static final int LIMITING_ERROR = 429;

    public static final int API_SYSTEM_ERROR = 9001; // API 系统错误
    public static final int API_DATA_ERROR = 9003;   // API 数据返回错误
    public static final int THIRD_PARTY_CUSTOM_ERROR = 9004; // 第三方自定义错误
    public static final int THIRD_PARTY_SDK_ERROR = 9005; // 第三方SDK错误
    public static final int CLIENT_SYSTEM_ERROR = 9006; //客户端系统异常
    public static final int HTTP_TIME_OUT_ERROR = 9007; // HTTP请求超时
    public static final int CLIENT_UNKNOWN_ERROR = 9009; // 客户端未知错误。
}
