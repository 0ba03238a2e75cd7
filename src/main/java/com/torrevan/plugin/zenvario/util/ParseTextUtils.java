/*
 * Caches server-sent prompt texts and applies server limit settings. parseRealNameText keeps the
 * bean in memory and writes the version and each text into the "reName" preferences file.
 * getRealnametext reads texts back by key, and switchCode uses it to turn payment error codes into
 * prompt text while setting limitType. parseRealNameConfig copies config values into Constant,
 * where the time checks read them.
 */
package com.torrevan.plugin.zenvario.util;

import zenvario.limit.LimitDialogs;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.torrevan.plugin.zenvario.bean.RealNameConfigBean;
import com.torrevan.plugin.zenvario.bean.RealNameTextBean;

public class ParseTextUtils {

    /**
     * Set only by parseRealNameText; null until it has run in this process.
     */
    public static RealNameTextBean sRealNameTextBean;//各种错误信息文案bean

    /**
     * Keeps the last value across calls; codes that set no text leave it unchanged.
     */
    public static int limitType = 0;//超过充值限额的类型 1：12岁以下单笔。2：12~16岁单笔。3：16~18岁单笔。4：12~16岁每月。5：16~18岁每月。

    public static final String REALNAMETEXT = "reName";

    public static SharedPreferences getSp(Context context) {
        // The application context is used, so every caller reaches the same file.
        return context.getApplicationContext().getSharedPreferences(REALNAMETEXT, Context.MODE_PRIVATE);
    }

    //清除缓存数据
    public static void clear(Context context) {
        // apply writes in the background, so a read right after sees the cleared in-memory values.
        getSp(context).edit().clear().apply();
    }

    //保存版本号及文案
    public static void parseRealNameText(Context mContext, String version, RealNameTextBean realNameTextBean) {
        sRealNameTextBean = realNameTextBean;
        getSp(mContext).edit()
                .putString("version", version)
                .putString("ChargeLimitTip", realNameTextBean.getChargeLimitTip()) //充值限额过期提示性文字
                .putString("ChargeLimitTipsAge12_16Single", realNameTextBean.getChargeLimitTipsAge12_16Single())//充值金额超过单笔限额（12到15）
                .putString("ChargeLimitTipsAge12_16Month", realNameTextBean.getChargeLimitTipsAge12_16Month())//充值金额超过每月限额（12到15）
                .putString("ChargeLimitTipsAge16_18Month", realNameTextBean.getChargeLimitTipsAge16_18Month())//充值金额超过每月限额（16到17）
                .putString("ChargeLimitTipsAge16_18Single", realNameTextBean.getChargeLimitTipsAge16_18Single())//充值金额超过单笔限额（16到17）
                .putString("ChargeLimitTipsNoRealName", realNameTextBean.getChargeLimitTipsNoRealName())    //未实名制用户充值金额超限提示
                .putString("ChargeLimitTipsUnder12Age", realNameTextBean.getChargeLimitTipsUnder12Age())    //充值金额超过单笔限额（12以下）
                .putString("NoRealNameTips", realNameTextBean.getNoRealNameTips())            //未实名制限次提前弹出提示文案
                .putString("NoRealNameTipsExpires", realNameTextBean.getNoRealNameTipsExpires())        //未实名制限次限额过期提示文案
                .putString("NoRealNameTipsRemaining10Minutes", realNameTextBean.getNoRealNameTipsRemaining10Minutes())    //未实名制限次剩余10分钟时
                .putString("RealNameTips", realNameTextBean.getRealNameTips())             //已实名制限次提前弹出提示文案
                .putString("RealNameTipsUnderAge", realNameTextBean.getRealNameTipsUnderAge())        //已实名制限次提前弹出未成年提示文案
                .putString("UnderAgeExpires", realNameTextBean.getUnderAgeExpires())
                .putString("agreement", realNameTextBean.getAgreement())
                .putString("UnderAgeNonGameHours", realNameTextBean.getUnderAgeNonGameHours())//未成年人禁止游戏时段提示文案
                .apply();
    }

    //取字符串值
    public static String getRealnametext(Context context, String keyTxt) {
        // Returns null when the key was never saved.
        return getSp(context).getString(keyTxt, null);
    }

    /**
     * Overwrites the Constant limit fields in one pass; NONAGEPROHIBITTIME set here is what
     * CommonUtils.isInLimitTime parses.
     */
    public static void parseRealNameConfig(RealNameConfigBean dataBean) {
        Constant.GAMETIMELIMIT = dataBean.isOpenGameTimeLimit();//是否开启游戏时长限制
        Constant.NEEDLOGINAUTH = dataBean.isOpenLoginRealName();//是否需要登录实名认证
        Constant.NEEDPAYAUTH = dataBean.isOpenChargeRealName();//是否需要支付实名认证
        Constant.RESTTOURISTLIMIT = dataBean.isResetNoAuthLimit();//是否重置游客限制
        Constant.AUTHTIPSTIME = dataBean.getPreTipsGameTime();//游玩多少分钟后，提示进行实名认证
        Constant.NONAGELIMITTIME = dataBean.getMinorLimitGameTime();//未成年人限制游玩的时间单位(分)
        Constant.NONAGEPROHIBITTIME = dataBean.getMinorZenvaRioTime();//未成年防沉迷时间段
        Constant.AUTHURL = dataBean.getRealNamePageUrl();//实名认证页面
        Constant.REPORTINTERVAL = dataBean.getReportingInterval();//上报周期
        Constant.UNAUTHLIMITTIME = dataBean.getNoAuthLimitGameTime();//未实名认证用户限制游玩的时间单位(分)
        Constant.FLOATINTERVAL = dataBean.getShowFloatInterval();//游客用户弹窗间隔显示时间单位(分)
        Constant.TOURISTTIPSSHOW = dataBean.isOpenShowFloat();//是否显示未认证窗口倒计时
        Constant.GAME_TIME_LIMIT_TYPE = dataBean.getGameTimeLimitType(); // 未成年限制游戏时长类型

        Log.e("TimerUtils", " TimerUtils details ==== " + dataBean.toString());
    }

    //错误码转化
    public static String switchCode(Context context, int msg, int money) {
        String realnametext = "";
        switch (msg) {
            case 4406: // 12岁以下单笔超限
                realnametext = ParseTextUtils.getRealnametext(context, "ChargeLimitTipsUnder12Age");
                limitType = 1;
                break;
            case 4407: // 12~16岁单笔超限
                realnametext = ParseTextUtils.getRealnametext(context, "ChargeLimitTipsAge12_16Single");
                limitType = 2;
                break;
            case 4408: // 16~18岁单笔超限
                realnametext = ParseTextUtils.getRealnametext(context, "ChargeLimitTipsAge16_18Single");
                limitType = 3;
                break;
            case 4409: // 12~16岁每月超限
                realnametext = ParseTextUtils.getRealnametext(context, "ChargeLimitTipsAge12_16Month");
                limitType = 4;
                break;
            case 4410: // 16~18岁每月超限
                realnametext = ParseTextUtils.getRealnametext(context, "ChargeLimitTipsAge16_18Month");
                limitType = 5;
                break;
            case 4405:
                // Here context is cast to Activity, which throws ClassCastException for any other
                // context.
                LimitDialogs.showNotice((Activity) context, 2);
                break;
        }
        // Prefixes the bare marker with the https scheme so it reads as a link.
        if (realnametext != null && realnametext.contains("minorRechargeLimitDesc")) {
            realnametext = realnametext.replace("minorRechargeLimitDesc", "https://minorRechargeLimitDesc");
        }
        if (realnametext != null && realnametext.contains("${monthMoney}")) {
            // A negative amount leaves the placeholder text as it is.
            if (money >= 0) {
                realnametext = realnametext.replace("${monthMoney}", String.valueOf(money));
            } else {
                return realnametext;
            }
        }
        return realnametext;
    }


    public static RealNameTextBean getsRealNameTextBean() {
        return sRealNameTextBean;
    }
}
