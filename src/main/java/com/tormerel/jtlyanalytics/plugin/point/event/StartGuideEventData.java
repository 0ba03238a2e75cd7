/*
 * Builds the JSON record for a start-guide event by extending the object from the attached
 * EventBaseData's buildJsonObj with the action name, server id, guide group and guide step.
 * setEventBaseData must be called before buildJson, which otherwise returns null.
 */
package com.tormerel.jtlyanalytics.plugin.point.event;

import com.tormerel.jtlyanalytics.plugin.point.entity.JsonParseInterface;

import org.json.JSONException;
import org.json.JSONObject;

//数据类型:1
public class StartGuideEventData implements JsonParseInterface {
    private static final String ACTION = "EV-StartGuide";
    private EventBaseData eventBaseData;
    private String serverId; // 	服务器id	1	string[50]
    // 	指引组
    private int guideGroup;
    //  指引步骤
    private int guideStep;

    public void setEventBaseData(EventBaseData eventBaseData) {
        this.eventBaseData = eventBaseData;
    }

    /**
     * 填写游戏里面的 区 ID 如：1001
     *
     * @param serverId 服务器id    1   string[50]
     */
    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    /**
     * Group and step are primitive ints, so if their setters are never called they are sent as 0
     * rather than left out.
     */
    public void setGuideGroup(int guideGroup) {
        this.guideGroup = guideGroup;
    }

    public void setGuideStep(int guideStep) {
        this.guideStep = guideStep;
    }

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
        // Returns null when no base object was set, so callers must check the result before using
        // it.
        if (eventBaseData == null) return null;
        JSONObject json = eventBaseData.buildJsonObj();
        try {
            // 	行为名称 EV-StartGuide	1	string[50]
            json.put("action", ACTION);
            // 	服务器id	1	string[50]
            json.put("serverId", serverId);
            // 	指引组	1	int
            json.put("guideGroup", guideGroup);
            // 	指引步骤	1	int
            json.put("guideStep", guideStep);
            return json;
        } catch (JSONException e) {
            // A JSONException is only printed, and the method then returns null instead of a
            // partial record.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void parseJson(JSONObject json) {

    }
}
