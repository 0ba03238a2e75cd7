/*
 * Records one named timing sample for a user. The constructor sets the name, user id and start
 * time and stamps operateTime. timeValue and endTime stay 0 until their setters are called, and
 * timeValue is never derived from the start and end times. So for start 1000 and end 1500,
 * timeValue is still 0 unless setTimeValue(500) is called. buildJson writes all six values as they
 * stand, and the record reports data type "2" and short name "data".
 */
package com.tormerel.jtlyanalytics.plugin.point.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 耗时数据实体类
 */
@SuppressWarnings("unused")
public class TimeStatisticData implements JsonParseInterface
{

    private String timeStatisticName;
    private String userId;
    // 耗时数值
    private long timeValue;
    // 开始时间
    private long startTime;
    // 结束时间
    private long endTime;
    // 操作时间
    private long operateTime;
    public static final String _TimeStatisticData_Jason_Name = "data";

    /**
     * 新增一个带耗时数据的对象
     * @param timeStatisticName 耗时命名
     * @param userId 用户ID
     * @param startTime  开始时间
     */
    public TimeStatisticData(String timeStatisticName, String userId, long startTime)
    {
        // operateTime is taken from the clock at construction, independent of the startTime the
        // caller passes in.
        this.timeStatisticName = timeStatisticName;
        this.userId = userId;
        this.startTime = startTime;
        operateTime = System.currentTimeMillis();
    }


    /**
     * 构建上传的json对象
     */
    public JSONObject buildJson()
    {
        try
        {
            JSONObject json = new JSONObject();
            json.put("timeStatisticName", timeStatisticName);
            json.put("userId",userId);
            // Every key is written unconditionally, so unset numbers go out as 0. A null name or
            // user id makes put drop that key.
            json.put("timeValue",timeValue);
            json.put("startTime",startTime);
            json.put("endTime",endTime);
            json.put("operateTime",operateTime);
            return json;
        } catch (JSONException e)
        {

            e.printStackTrace();
        }
        // Returned only after a JSONException.
        return null;
    }

    public String getTimeStatisticName()
    {
        return timeStatisticName;
    }

    public void setTimeStatisticName(String timeStatisticName)
    {
        this.timeStatisticName = timeStatisticName;
    }

    public String getUserID()
    {
        return userId;
    }

    public void setUserID(String userId)
    {
        this.userId = userId;
    }

    public long getTimeValue()
    {
        return timeValue;
    }

    public long getStartTime()
    {
        return startTime;
    }

    public long getEndTime()
    {
        return endTime;
    }

    /**
     * Stored as given; nothing here checks it against endTime - startTime.
     */
    public void setTimeValue(long timeValue)
    {
        this.timeValue = timeValue;
    }

    public void setStartTime(long startTime)
    {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime)
    {
        this.endTime = endTime;
    }

    public String toString()
    {
        return "TimeStatisticData{" +
                "timeStatisticName='" + timeStatisticName + '\'' +
                ", userID='" + userId + '\'' +
                ", timeValue='" + timeValue + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                '}';
    }

    @Override
    public void parseJson(JSONObject jsonObj) {
        //暂时客户端没做使用直接返回
        return;
    }

    @Override
    public String getDataType() {
        // Data type "2" distinguishes timing records from the type "1" event records and the type
        // "3" crash records.
        return "2";
    }


    @Override
    public String getShortName() {
        return _TimeStatisticData_Jason_Name;
    }
}
