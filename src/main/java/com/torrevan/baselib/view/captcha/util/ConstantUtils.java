/*
 * Process-wide static settings shared by the captcha classes. CaptchaLimitingManager writes the
 * server URL, user token and user id here. The class also holds response status codes, state codes
 * and two default service addresses.
 */
package com.torrevan.baselib.view.captcha.util;

import com.torrevan.baselib.view.captcha.bean.ParamOrderBean;

public class ConstantUtils {
    public static boolean IS_DEBUG;
    public static String SERVER_URL;
    public static final int HTTP_STATUS_0 = 0;
    public static final int HTTP_STATUS_200 = 200;
    public static final int HTTP_STATUS_1101 = 1101;
    public static final int HTTP_STATUS_1102 = 1102;
    public static final int HTTP_STATUS_1103 = 1103;

    public static final int STATE_CODE_1 = 1;
    public static final int STATE_CODE_2 = 2;
    public static final int STATE_CODE_3 = 3;

    public static boolean isGrayVersion;
    public static String USER_TOKEN;
    public static long USER_ID;
    /**
     * A single shared order parameter set; it is null until some code assigns it.
     */
    public static ParamOrderBean payParams;
    public static String DEVICE_ID;

    public static boolean isDebugPanel;

    // Service address.
    public static final String DEFAULTSERVERURL = "https://kf2.support.example/wap/PlayerWap/index/display_mode/15/info/";
    public static final String DEFAULTSERVERRTEST = "https://kf2.test.support.example/wap/PlayerWap/index/display_mode/15/info/";

}
