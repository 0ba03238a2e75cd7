/*
 * Runs the anti-addiction and real-name flow for a game session through one shared instance. init
 * parses the config JSON into the static realNameConfigBean and hands it to ParseTextUtils. It
 * then either fetches the tip texts or reports success to the InitCallBack. antiStart checks the
 * AntiCallBack, the token and the real-name JSON, stores session values in Constant's static
 * fields, and then either shows a limit dialog or reports code 200 and starts the timer. clear
 * ends a session by stopping the timer and calling Constant.reset. setAntiCallBack must be called
 * before antiStart, or antiStart only logs and returns.
 */
package com.torrevan.plugin.zenvario;

import com.torrevan.plugin.zenvario.dialog.PayLimitDialog;
import zenvario.limit.AddictionTimer;
import zenvario.limit.LimitDialogs;
import zenvario.network.ZenvaRioApi;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.torrevan.baselib.log.LogUtils;
import com.torrevan.baselib.utils.GetResUtils;
import com.torrevan.baselib.utils.ToastUtils;
import com.torrevan.plugin.zenvario.bean.InitBean;
import com.torrevan.plugin.zenvario.bean.RealNameConfigBean;
import com.torrevan.plugin.zenvario.util.Constant;
import com.torrevan.plugin.zenvario.util.ParseTextUtils;

public class ZenvaRioManager {

    /**
     * Private, so the only instance is the one AntiInstance creates; get it through getInstance.
     */
    private ZenvaRioManager() {
    }

    /**
     * Filled by antiStart from the parsed real-name JSON; it is public, so it can also be read or
     * replaced directly.
     */
    public InitBean realNameInfo;
    public AntiCallBack listener;
    public InitCallBack initCallBack;
    public RealNameInfoChangeCallBack mInfoChangeCallBack;
    public RealNameQueryResultCallBack mQueryResultCallBack;
    public CountDownTimer timer;
    public static final int INIT_SUCCESS = 0;
    public static final int INIT_FAIL = 1;
    /**
     * Static, and replaced by the newly parsed config on each init call.
     */
    public static RealNameConfigBean realNameConfigBean;

    public static ZenvaRioManager getInstance() {
        return AntiInstance.INSTANCE;
    }

    public InitBean getRealNameInfo() {
        return realNameInfo;
    }

    public void setRealNameInfo(InitBean realNameInfo) {
        this.realNameInfo = realNameInfo;
    }

    public AntiCallBack getAntiCallback() {
        return this.listener;
    }

    public void setAntiCallBack(AntiCallBack listener) {
        this.listener = listener;
    }

    public RealNameInfoChangeCallBack getRealNameInfoChangeCallBack() {
        return mInfoChangeCallBack;
    }

    public void setRealNameInfoChangeCallBack(RealNameInfoChangeCallBack mInfoChangeCallBack) {
        this.mInfoChangeCallBack = mInfoChangeCallBack;
    }

    public void setRealNameQueryCallBack(RealNameQueryResultCallBack callBack) {
        mQueryResultCallBack = callBack;
    }

    public RealNameQueryResultCallBack getRealNameQueryCallBack() {
        return mQueryResultCallBack;
    }

    public void setRealNameQueryCallBackNull() {
        mQueryResultCallBack = null;
    }

    //防沉迷初始化 true : 防沉迷初始化成功 false : 防沉迷初始化失败
    public boolean init(Context context, String realNameConfigJson, String realNameTextVersion, InitCallBack callBack) {
        Constant.APP_PACKAGE_NAME = context.getPackageName();
        Gson gson = new Gson();
        realNameConfigBean = gson.fromJson(realNameConfigJson, RealNameConfigBean.class);
        ParseTextUtils.parseRealNameConfig(realNameConfigBean);

        String oldVersionStr = ParseTextUtils.getRealnametext(context, "version");

        // With no version given and none stored, init returns false without calling callBack, so
        // the caller gets no state callback in that case.
        if (TextUtils.isEmpty(realNameTextVersion) && TextUtils.isEmpty(oldVersionStr)) {
            return false;
        }

        // Tips are fetched when nothing is stored or a given version differs from the stored one.
        // When the versions match, or none is given, the stored tips stay and success is reported
        // at once without a network call.
        if (TextUtils.isEmpty(oldVersionStr) || !TextUtils.isEmpty(realNameTextVersion) && !realNameTextVersion.equals(oldVersionStr)) {
            //获取防沉迷初始化信息--实名制
            ZenvaRioApi.fetchGlobalTips(context, realNameTextVersion, callBack);
        } else {
            // Example: stored "3" with given "3" or "" ends here; stored "2" with given "3" takes
            // the fetch branch instead.
            callBack.state(INIT_SUCCESS, "success");
        }

        // True means a fetch was started or success was reported; the fetch's result goes to
        // callBack, not to this return value.
        return true;
    }

    //启动防沉迷
    public void antiStart(Activity context, String token, String userId, String realNameInfoStr, String url) {
        // When login auth is off, nothing is stored, the listener is not called and no timer
        // starts.
        if (!Constant.NEEDLOGINAUTH) {
            return;
        }

        if (listener == null) {
            LogUtils.d("EDF", "请先设置实名制回调");
            return;
        }

        // This check and the next one only show a toast; the listener is not called.
        if (TextUtils.isEmpty(token)) {
            ToastUtils.show(context, GetResUtils.getString(context, "zenvario_token_is_null"));
            return;
        }

        if (TextUtils.isEmpty(realNameInfoStr)) {
            ToastUtils.show(context, GetResUtils.getString(context, "zenvario_realname_info_null"));
            return;
        }

        // These session values stay in Constant's static fields until clear calls Constant.reset.
        Constant.USERID = userId;
        Constant.USER_TOKEN = token;
        Constant.CONTEXT = context;
        Constant.SERVER_URL = url;

        Gson gson = new Gson();
        InitBean realNameBean = gson.fromJson(realNameInfoStr, InitBean.class);
        setRealNameInfo(realNameBean);
        Constant.REAL_NAME_ID = realNameBean.getRealNameId();
        Constant.REAL_NAME_STATE = realNameBean.getRealNameStatus();

        // Each restricted state shows its dialog and returns, so the listener gets no 200 and no
        // timer starts; the int passed is 1 for the daily limit and 2 for both time limits.
        if ("NO_AUTH_GAME_TIME_LIMIT".equals(realNameBean.getAntiAddictState())) {
            //游客限时
            LimitDialogs.showTouristLimit(context, 2);
            return;
        } else if ("MINOR_GAME_TIME_LIMIT".equals(realNameBean.getAntiAddictState())) {
            //未成年限时
            LimitDialogs.showChildLimit(context, 2);
            return;
        } else if ("MINOR_DAILY_LIMIT".equals(realNameBean.getAntiAddictState())) {
            //未成年宵禁
            LimitDialogs.showChildLimit(context, 1);
            return;
        }

        // An unverified login shows the notice but does not return, so success is still reported
        // below.
        if (TextUtils.isEmpty(realNameBean.getRealNameStatus())//已登录未实名
                || "THIRD_NOT".equals(realNameBean.getRealNameStatus())
                || "NPPA_NOT".equals(realNameBean.getRealNameStatus())
        ) {
            //弹出弹窗提示
            LimitDialogs.showNotice(context, 1);
        }

        // Code 200 is sent only here, after every check has passed.
        listener.state(200, GetResUtils.getString(context, "login_success"));
        timer = AddictionTimer.startLimit(Constant.REPORTINTERVAL);
    }

    //清空
    public void clear(Activity activity) {
        // Null when antiStart never got this far, so clear can run with or without a started
        // session.
        if (timer != null) {
            timer.cancel();
        }
        AddictionTimer.stopLimit();

        // Float tips are hidden on the UI thread; with a null activity they are not hidden, but
        // the rest of the reset still runs.
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AddictionTimer.hideFloatTips();
                }
            });
        }
        Constant.reset();
        AddictionTimer.tipsShown = false;
    }

    /**
     * 查询实名结果
     */
    public void queryRealNameInfo(Activity context) {
        // Needs a stored token; with none, nothing happens.
        if (context != null && !TextUtils.isEmpty(Constant.USER_TOKEN)) {
            ZenvaRioApi.queryRealName(context, Constant.USER_TOKEN, true);
        }
    }

    /**
     * 显示实名弹窗
     */
    public void showNoticeView(Activity context) {
        if (context != null && !TextUtils.isEmpty(Constant.USER_TOKEN)) {
            LimitDialogs.openRealName(context);
        }
    }

    /**
     * @param type          类型
     * @param payLimitState 时间
     */
    public void timeLimitPayTips(Activity context, int type, int payLimitState) {
        // Shows nothing when pay auth is off or when switchCode returns empty text for this type
        // and state.
        if(Constant.NEEDPAYAUTH){
            String text = ParseTextUtils.switchCode(context, type, payLimitState);
            if (TextUtils.isEmpty(text)) {
                return;
            }
            PayLimitDialog dialog = new PayLimitDialog(context, text, ParseTextUtils.limitType);
            dialog.show();
        }
    }

    public static class AntiInstance {
        public static ZenvaRioManager INSTANCE = new ZenvaRioManager();
    }

    public interface AntiCallBack {
        void state(int code, String msg);
    }

    public interface InitCallBack {
        void state(int code, String msg);
    }

    public interface RealNameInfoChangeCallBack {
        void result(InitBean info);
    }

    public interface RealNameQueryResultCallBack {
        void result(InitBean info);
    }
}
