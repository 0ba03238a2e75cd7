package com.tormerel.jtlyanalytics.plugin.point;

import android.content.Context;

import com.tormerel.jtlyanalytics.Point;
import com.tormerel.jtlyanalytics.plugin.point.entity.ActionData;
import com.tormerel.jtlyanalytics.plugin.point.entity.ClickData;
import com.tormerel.jtlyanalytics.plugin.point.entity.CrashLogInfoData;
import com.tormerel.jtlyanalytics.plugin.point.entity.JsonParseInterface;
import com.tormerel.jtlyanalytics.plugin.point.entity.ThirdPartyEventData;
import com.tormerel.jtlyanalytics.plugin.point.entity.TimeStatisticData;
import com.tormerel.jtlyanalytics.plugin.point.entity.UserExtraData;
import com.tormerel.jtlyanalytics.plugin.point.utils.PointDBHelper;
import com.tormerel.jtlyanalytics.plugin.point.utils.PointReq;
import com.torrevan.baselib.BuildConfig;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The SDK's own log server behind Point. init hands the host's data provider and the SDK version
 * to SDKInfoCache. Each event goes through PointReq on one worker thread, in call order; before
 * each upload the events that PointDBHelper queued after a failed upload are sent first.
 */
public class CmgeAnalytics {

    /**
     * Queued rows merged into one upload.
     */
    private static final int CACHE_COUNT = 20;
    private static final CmgeAnalytics INSTANCE = new CmgeAnalytics();

    private final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "edf-point");
            thread.setDaemon(true);
            return thread;
        }
    });

    private CmgeAnalytics() {
    }

    public static CmgeAnalytics getInstance() {
        return INSTANCE;
    }

    /**
     * appid and channel are not read: the app passes the SDK version and build number there, and
     * both come from BuildConfig.
     */
    public void init(Context context, String appid, String channel, PointDataProxy proxy) {
        SDKInfoCache cache = SDKInfoCache.getInstance();
        cache.setPointDataProxy(proxy);
        cache.sdkVersion = BuildConfig.sdkVersion;
        cache.SDK_BUILD_VERSION = BuildConfig.sdkBuildNo;
    }

    public void doPoint(Context context, ActionData data) {
        upload(context, data);
    }

    public void doCLICK(Context context, ClickData data) {
        upload(context, data);
    }

    /**
     * The click is only queued, for the next upload to send, and then the callback runs: the
     * caller may end the process there.
     */
    public void doCLICK(final Context context, final ClickData data, final Point.DataSaveCallBack callBack) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                PointReq.getInstance(context).request(data, false);
                callBack.state();
            }
        });
    }

    public void doPointRoleCmge(Context context, UserExtraData data) {
        upload(context, data);
    }

    public void doThirdPartyEvent(Context context, ThirdPartyEventData data) {
        upload(context, data);
    }

    public void doTimeStatiscEnd(Context context, TimeStatisticData data) {
        upload(context, data);
    }

    public void doCrashReport(Context context, CrashLogInfoData data) {
        upload(context, data);
    }

    public void doPointEvent(Context context, JsonParseInterface data) {
        upload(context, data);
    }

    /**
     * A failed upload is queued by PointReq and goes out with a later one.
     */
    private void upload(final Context context, final JsonParseInterface data) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                PointReq req = PointReq.getInstance(context);
                Map.Entry<ArrayList<String>, String> cached =
                        PointDBHelper.getDatabaseInstance(context).createPointByCount(CACHE_COUNT);
                if (cached != null) {
                    req.doCaches(cached.getKey(), cached.getValue());
                }
                req.request(data, true);
            }
        });
    }
}
