/*
 * Wraps a crash report made of user id, log text and an extra string, stamped with its creation
 * time. buildJson writes each string only when it is non-empty and always writes operateTime, so
 * the smallest output is just {"operateTime":...}. The record reports data type "3" and short name
 * "data".
 */
package com.tormerel.jtlyanalytics.plugin.point.entity;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashLogInfoData implements JsonParseInterface {

    public static final String _CrashLogInfoData_Jason_Name = "data";
    private String userId = "0";
    private String crashLogInfo = "";
    private String ext = "";
    private long operateTime;


    /**
     * Any of the three strings may be null or empty; the empty ones are skipped when the JSON is
     * built rather than rejected here.
     */
    public CrashLogInfoData(String userId, String crashLogInfo,String ext) {
        this.userId = userId;
        this.crashLogInfo = crashLogInfo;
        this.ext = ext;
        operateTime = System.currentTimeMillis();
    }


    @Override
    public JSONObject buildJson() {
        try
        {
            JSONObject jsonObject = new JSONObject();
            // A null or "" userId therefore omits the key entirely, instead of sending the "0"
            // field default.
            putNonEmptyToJson(jsonObject,"userId",this.userId);
            putNonEmptyToJson(jsonObject,"crashLogInfo",this.crashLogInfo);
            putNonEmptyToJson(jsonObject,"ext",this.ext);
            jsonObject.put("operateTime", operateTime);
            return jsonObject;
        }catch (JSONException e)
        {
            e.printStackTrace();
        }
        // Returned only after a JSONException.
        return null;
    }

    /**
     * Uses TextUtils.isEmpty, which treats null and "" alike, and returns without touching the
     * object.
     */
    private void putNonEmptyToJson(JSONObject jsonObject,String key,String value)throws JSONException{
        if (TextUtils.isEmpty(value)) return;
        jsonObject.put(key, value);
    }


    @Override
    public void parseJson(JSONObject jsonObj) {
        //暂时客户端没做使用直接返回
    }

    public String toString()
    {
        return"CrashLogInfoData{" +
                "userId='" + userId + '\'' +
                ", crashLogInfo='" + crashLogInfo + '\'' +
                ", ext='" + ext + '\'' +
                ", operateTime='" + operateTime + '\'' +
                '}';
    }

    @Override
    public String getDataType() {
        return "3";
    }

    @Override
    public String getShortName() {
        return _CrashLogInfoData_Jason_Name;
    }


}
