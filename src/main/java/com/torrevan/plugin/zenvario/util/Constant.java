/*
 * Process-wide mutable settings plus fixed endpoint paths and state names.
 * ParseTextUtils.parseRealNameConfig fills the limit fields from server config, JSBridge reads
 * USER_TOKEN and SERVER_URL, and CommonUtils reads USERID and NONAGEPROHIBITTIME. reset and
 * resetAll put fields back to their initial values. All fields are plain statics with no
 * synchronization.
 */
package com.torrevan.plugin.zenvario.util;

import android.app.Activity;

import com.torrevan.baselib.view.captcha.util.ConstantUtils;

public class Constant {

    /**
     * Copied once when the class initializes.
     */
    public static final boolean ISDEBUG = ConstantUtils.IS_DEBUG;

    /**
     * Read by CommonUtils.doPointClickData for every click record sent with a callback.
     */
    public static String USERID = null;

    public static String REAL_NAME_ID = null;
    public static String REAL_NAME_STATE = null;
    public static Activity CONTEXT = null;
    public static String USER_TOKEN = null;
    public static String SERVER_URL = null;

    public static String AUTHURL = null;
    public static String APP_PACKAGE_NAME = null;

    public static int DEVIATION = 60;

    public static boolean NEEDLOGINAUTH = true;
    public static boolean NEEDPAYAUTH = true;
    public static boolean GAMETIMELIMIT = true;
    public static boolean RESTTOURISTLIMIT = true;
    public static boolean TOURISTTIPSSHOW = true;
    public static int UNAUTHLIMITTIME = 0;
    public static int NONAGELIMITTIME = 0;
    public static int REPORTINTERVAL = 0;
    public static int AUTHTIPSTIME = 0;
    /**
     * Neither reset method touches REMAIN_TIME; the same goes for USERID, REAL_NAME_ID,
     * REAL_NAME_STATE, SERVER_URL and GAME_TIME_LIMIT_TYPE.
     */
    public static int REMAIN_TIME = 0;
    /**
     * Hour window as "start-end"; null or empty means no prohibited period.
     */
    public static String NONAGEPROHIBITTIME = null;
    public static int FLOATINTERVAL = 0;

    public static int GAME_TIME_LIMIT_TYPE = 1;

    /**
     * Session-level reset: restores DEVIATION to its default and drops the activity and token.
     */
    public static void reset() {
        DEVIATION = 60;
        CONTEXT = null;
        USER_TOKEN = null;
    }

    /**
     * Calls reset first, then restores each server-driven flag and limit to the same value its
     * declaration gives.
     */
    public static void resetAll() {
        reset();
        NEEDLOGINAUTH = true;
        NEEDPAYAUTH = true;
        GAMETIMELIMIT = true;
        RESTTOURISTLIMIT = true;
        TOURISTTIPSSHOW = true;
        UNAUTHLIMITTIME = 0;
        NONAGELIMITTIME = 0;
        REPORTINTERVAL = 0;
        AUTHTIPSTIME = 0;
        NONAGEPROHIBITTIME = null;
        FLOATINTERVAL = 0;
        AUTHURL = null;
        APP_PACKAGE_NAME = null;
    }

    public static final String TEST_BASEPREFIX = "https://api.example";//测试环境

    //正式环境
    public static final String BASEPREFIX = "https://api.example";

    public static final String TEST_TIME_REPORT = "https://report.example";//测试
    //上报GameTime地址
    public static final String TIME_REPORT = "https://report.example";


    /**
     * Paths end in '?' so query parameters can be appended straight after.
     */
    public static final String INITURL = "/login/realName/query?";//初始化
    public static final String REALNAMETIPSURL = "/login/user/getTips?";//实名制文案
    public static final String ANTISTATETURL = "/login/antiAddict/report?";//上报反沉迷状态
    public static final String REPORTURL = "/track/sdk/client/online?";//上报在线时长


    /**
     * Names of anti-addiction states, compared as plain strings.
     */
    public static final String ADDICTION_NORMAL = "NORMAL";
    public static final String ADDICTION_NO_AUTH_GAME_TIME_LIMIT = "NO_AUTH_GAME_TIME_LIMIT";
    public static final String ADDICTION_MINOR_DAILY_LIMIT = "MINOR_DAILY_LIMIT";
    public static final String ADDICTION_MINOR_GAME_TIME_LIMIT = "MINOR_GAME_TIME_LIMIT";
    public static final String ADDICTION_NPPA_NOT = "NPPA_NOT";
    public static final String ADDICTION_NPPA_SUC = "NPPA_SUC";
    public static final String ADDICTION_THIRD_NOT = "THIRD_NOT";
    public static final String ADDICTION_THIRD_SUC = "THIRD_SUC";

    public static final String TIMELIMITPAYTIPSDIALOG = "TimeLimitPayTipsDialog";//打开弹窗
    public static final String TIMELIMITDETAILSDIALOG = "TimeLimitDetailsDialog";//打开弹窗


}
