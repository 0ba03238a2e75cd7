/*
 * Wraps the SDK's server calls: fetching the real-name tips text, querying the user's real-name
 * and anti-addiction data, reporting online time to the tracking host, and reporting durations for
 * the anti-addiction check. Each call builds a path with ApiClient's common query parameters, a
 * JSON body with Gson and, where needed, an Authorization header, then sends it through the shared
 * client. queryRealName stores the info that AddictionTimer.applyDuration depends on. It also sets
 * REAL_NAME_STATE, which buildTimeReport reads when it shapes each online report.
 */
package zenvario.network;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.torrevan.baselib.data.MRequestBase;
import com.torrevan.baselib.https.bean.ResultBean;
import com.torrevan.baselib.https.callback.GsonCallback;
import com.google.gson.Gson;
import com.torrevan.baselib.log.LogUtils;
import com.torrevan.baselib.utils.GetResUtils;
import com.torrevan.plugin.zenvario.ZenvaRioManager;
import com.torrevan.plugin.zenvario.bean.InitBean;
import com.torrevan.plugin.zenvario.bean.LimitKickReport;
import com.torrevan.plugin.zenvario.bean.LimitState;
import com.torrevan.plugin.zenvario.bean.RealNameTextBean;
import com.torrevan.plugin.zenvario.bean.RealNameTextInitBean;
import com.torrevan.plugin.zenvario.bean.TimeReportBean;
import com.torrevan.plugin.zenvario.bean.TrouristDuration;
import com.torrevan.plugin.zenvario.util.CommonUtils;
import com.torrevan.plugin.zenvario.util.Constant;
import com.torrevan.plugin.zenvario.util.ParseTextUtils;

import zenvario.limit.LimitDialogs;

import java.util.HashMap;
import java.util.Map;

public class ZenvaRioApi {
    public static final ApiClient client = ApiClient.getInstance();

    /**
     * 获取实名制文案
     * @param context
     * @param updateTime
     * @param initCallBack
     */
    public static void fetchGlobalTips(Context context, String updateTime, ZenvaRioManager.InitCallBack initCallBack) {
        // The path ends in ?, so the common parameters form its query. The loading indicator is
        // hidden for this request.
        String url = "/login/user/getTips?" + client.buildQueryString();
        LogUtils.d("getGlobalTextMessage:" + url);
        RealNameTextInitBean bean = new RealNameTextInitBean();
        bean.setVersion(updateTime);
        // The callback always hears back: state 0 after the text is parsed with updateTime as its
        // version, and state 1 on an empty body or a failure. initCallBack must therefore not be
        // null.
        client.postSdk(context, url, new Gson().toJson(bean), true, new GsonCallback<ResultBean<RealNameTextBean>>() {
            @Override
            public void onFinish(ResultBean<RealNameTextBean> result) {
                RealNameTextBean data = result.getData();
                if(data == null){
                    initCallBack.state(1,"init fail");
                    return;
                }
                ParseTextUtils.parseRealNameText(context, updateTime, data);
                initCallBack.state(0,"success");
            }
            @Override
            public void onFailure(ResultBean result) {
                if (result != null) {
                    LogUtils.e("getGlobalTextMessage ", result.getMsg());
                }
                initCallBack.state(1,"init fail");
            }
        });
    }

    /**
     * 获取实名和防沉迷数据
     * @param context
     * @param token
     * @param notShowLoading
     */
    public static void queryRealName(Activity context, final String token, boolean notShowLoading) {
        // Sends an empty base request with the given token as Authorization, with the loading flag
        // left to the caller.
        String url = "/login/realName/query?" +  client.buildQueryString();
        LogUtils.d("antiInit:" + url);
        final Map<String, String> map = new HashMap<String, String>();
        map.put("Authorization", token);
        MRequestBase commonRequestBean = new MRequestBase();
        client.postSdkWithHeaders(context, url, new Gson().toJson(commonRequestBean), map, notShowLoading, new GsonCallback<ResultBean<InitBean>>() {
            @Override
            public void onFinish(ResultBean<InitBean> result) {
                InitBean data = result.getData();
                if(data == null){
                    return;
                }
                // Stored before any branch, so even a restricted user's info becomes available to
                // AddictionTimer.applyDuration.
                ZenvaRioManager.getInstance().setRealNameInfo(data);
                // An empty status leaves the previous REAL_NAME_STATE in place.
                if(!TextUtils.isEmpty(data.getRealNameStatus())){
                    Constant.REAL_NAME_STATE=data.getRealNameStatus();
                }
                // When CommonUtils.age(birthday) returns true and the state is MINOR_DAILY_LIMIT,
                // the child dialog opens with type 1 and no callback is called at all.
                if(!TextUtils.isEmpty(data.getBirthday())&& CommonUtils.age(data.getBirthday())){
                    if("MINOR_DAILY_LIMIT".equals(data.getAntiAddictState())){
                        LimitDialogs.showChildLimit(context, 1);
                        return;
                    }
                }

                // The state is returned only for restricted users, so an absent state counts as
                // NORMAL. Any other non-NORMAL state gives code 205 to the anti callback, and only
                // the query callback gets the data; the info-change callback is skipped.
                if(!TextUtils.isEmpty(data.getAntiAddictState())&&!"NORMAL".equals(data.getAntiAddictState())){
                    // The anti callback is used without a null check, so it must be set before a
                    // restricted reply can arrive.
                    ZenvaRioManager.getInstance().getAntiCallback().state(205,GetResUtils.getString(context,"zenvario_user_limit"));
                    if(ZenvaRioManager.getInstance().getRealNameQueryCallBack()!=null)
                        ZenvaRioManager.getInstance().getRealNameQueryCallBack().result(data);
                    return;
                }
                if(ZenvaRioManager.getInstance().getRealNameQueryCallBack()!=null)
                    ZenvaRioManager.getInstance().getRealNameQueryCallBack().result(data);
                if(ZenvaRioManager.getInstance().getRealNameInfoChangeCallBack()!=null)
                    ZenvaRioManager.getInstance().getRealNameInfoChangeCallBack().result(data);
            }
            @Override
            public void onFailure(ResultBean result) {
                // A failed query is only logged, and no callback hears of it.
                LogUtils.d(result);
            }
        });
    }

    /**上报在线时长*/
    public static void reportOnline(Context context, long time,GsonCallback callback){
        // AddictionTimer passes the round length in seconds here, and it is narrowed to int. With
        // no user id or package name, the body is null.
        String url = "/track/sdk/client/online?" +  client.buildQueryString();
        String json = ZenvaRioApi.buildTimeReport((int)time);
        client.postTrack(context, url, json, true, callback);
    }

    /**
     * 上报游客时长
     * @param context
     * @param duration
     */
    public static void reportDuration(Context context, final TrouristDuration duration, GsonCallback<ResultBean<LimitState>> callback) {
        // Uses Constant.USER_TOKEN, not the token that ApiClient.authHeaders reads. Both durations
        // are narrowed to int, and the loading indicator is hidden.
        String url = "/login/antiAddict/report?" +  client.buildQueryString();
        LogUtils.d("AntiStateChange:"+url);
        Map<String, String> map = new HashMap<String, String>();
        map.put("Authorization", Constant.USER_TOKEN);
        LimitKickReport data = new LimitKickReport();
        data.setDailyDuration((int) (duration.getCurDayDuration()));
        data.setTotalDuration((int) (duration.getTotalDuration()));
        client.postSdkWithHeaders(context, url, new Gson().toJson(data), map, true, callback);
    }

    public static String buildTimeReport(int time){
        if(TextUtils.isEmpty(Constant.USERID))
            return null;
        if(TextUtils.isEmpty(Constant.APP_PACKAGE_NAME))
            return null;
        TimeReportBean timeReportBean = new TimeReportBean();
        timeReportBean.setIntervalTs(time);
        // Before queryRealName has set a state, any stored real-name id is sent. Once a state is
        // known, the id is sent only for NPPA_SUC or THIRD_SUC; for example, THIRD_NOT omits it
        // even when one is stored.
        if(TextUtils.isEmpty(Constant.REAL_NAME_STATE)){//未初始化
            if(!TextUtils.isEmpty(Constant.REAL_NAME_ID))
                timeReportBean.setRealNameId(Constant.REAL_NAME_ID);
        }else{
            if("NPPA_SUC".equals(Constant.REAL_NAME_STATE)||"THIRD_SUC".equals(Constant.REAL_NAME_STATE)){//实名成功
                if(!TextUtils.isEmpty(Constant.REAL_NAME_ID)){
                    timeReportBean.setRealNameId(Constant.REAL_NAME_ID);}
            }
        }
        // The limit type and user id are set on every report that passes the two checks above.
        timeReportBean.setLimitType(Constant.GAME_TIME_LIMIT_TYPE);
        timeReportBean.setUserId(Constant.USERID);
        return new Gson().toJson(timeReportBean);
    }
}
