/*
 * Builds the JSON record for a user-active event: the object from the attached EventBaseData's
 * buildJsonObj gets the action name, the server id and the two daily-activity counters. buildJson
 * needs setEventBaseData to have been called, and it returns null otherwise or when any put fails.
 */
package com.tormerel.jtlyanalytics.plugin.point.event;

import com.tormerel.jtlyanalytics.plugin.point.entity.JsonParseInterface;

import org.json.JSONException;
import org.json.JSONObject;

// 	数据类型:1
public class UserActiveEventData implements JsonParseInterface {
    private static final String ACTION = "EV-UserActive";
    private EventBaseData eventBaseData;

    /**
     * If this is left null, the serverId key is absent from the record, because JSONObject.put
     * with a null value removes the mapping instead of storing it.
     */
    private String serverId; // 		服务器id	1	string[50]
    //  可变日活
    private int activeVariable;
    //  固定日活
    private int activeDaily;

    public void setEventBaseData(EventBaseData eventBaseData) {
        this.eventBaseData = eventBaseData;
    }

    /**
     * 填写游戏里面的 区 ID 如：1001
     *
     * @param serverId 服务器id（和游戏的一致，如果有小区，一起填写）  1   string[50]
     */
    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    /**
     * 可变日活（一般是 30 分钟没有进入游戏，就退出游戏，也可以说一段时间不 活跃了后退出游戏）  1	int
     *
     * @param activeVariable
     */
    public void setActiveVariable(int activeVariable) {
        this.activeVariable = activeVariable;
    }

    /**
     * 固定日活（游戏连接服务器成功后，就开始计算，一般 24 小时算一天日活）  1	int
     *
     * @param activeDaily
     */
    public void setActiveDaily(int activeDaily) {
        this.activeDaily = activeDaily;
    }

    /**
     * Same data type and short name as the other event builders here.
     */
    @Override
    public String getDataType() {
        return "1";
    }

    @Override
    public String getShortName() {
        return "data";
    }

    @Override
    public JSONObject buildJson() {
        if (eventBaseData == null) return null;
        // The base object becomes the record itself, and the event fields below are added on top
        // of it; counters that were never set go out as 0.
        JSONObject json = eventBaseData.buildJsonObj();
        try {
            // 		行为名称 EV-UserActive	1	string[50]
            json.put("action", ACTION);
            // 		服务器id	1	string[50]
            json.put("serverId", serverId);
            // 		可变日活	1	int
            json.put("activeVariable", activeVariable);
            // 		固定日活	1	int
            json.put("activeDaily", activeDaily);
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void parseJson(JSONObject json) {

    }
}
