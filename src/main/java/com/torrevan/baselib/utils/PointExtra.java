/*
 * Adds two reporting helpers on top of Point. doCLICK forwards a click event to CmgeAnalytics and
 * then always invokes the caller's callback. doCrashReport turns a throwable into a crash record
 * and sends it on a new background thread. POST_IMMEDIATE is a shared mutable flag passed to every
 * crash request.
 */
package com.torrevan.baselib.utils;

import android.content.Context;

import com.tormerel.jtlyanalytics.Point;
import com.tormerel.jtlyanalytics.plugin.point.CmgeAnalytics;
import com.tormerel.jtlyanalytics.plugin.point.entity.ClickData;
import com.tormerel.jtlyanalytics.plugin.point.entity.CrashLogInfoData;
import com.tormerel.jtlyanalytics.plugin.point.utils.PointReq;

public class PointExtra extends Point {
    public static boolean POST_IMMEDIATE = true;

    /**
     * 点击
     */
    public static void doCLICK(Context context,ClickData info,DataSaveCallBack backer){
        try {
            CmgeAnalytics.getInstance().doCLICK(context,info);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Because it is in finally, the callback runs whether or not sending threw; a null
            // backer throws here.
            backer.state();
        }
    }
    /**
     * 上传崩溃信息
     */
    public static void doCrashReport(final Context context, String event,Throwable throwable) {
        // The stack trace is captured on the caller's thread before the worker starts; the third
        // constructor argument is null.
        final CrashLogInfoData crashLogInfoData = new CrashLogInfoData(event, GUtils.getStackTrace(throwable), null);

        // A new thread per report keeps the request off the calling thread, and POST_IMMEDIATE is
        // read when the request runs, not when the report is made.
        new Thread() {
            @Override
            public void run() {
                PointReq.getInstance(context).request(crashLogInfoData, POST_IMMEDIATE);
            }
        }.start();
    }

    public interface DataSaveCallBack{
        void state();
    }
}
