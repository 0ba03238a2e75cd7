/*
 * Builds a guide-completion analytics record as a JSONObject. Callers set the server and guide
 * fields, attach an EventBaseData, then call buildJson, which takes the base object's user and
 * role keys and adds the action tag and guide values. A missing base object or a failed put yields
 * null. parseJson is empty, and getDataType and getShortName return constants.
 */
package com.tormerel.jtlyanalytics.plugin.point.event;

import com.tormerel.jtlyanalytics.plugin.point.entity.JsonParseInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 完成角色引导事件
 */
public class FinishGuideEventData implements JsonParseInterface {
    /**
     * Value of the "action" key that marks this record among the events sharing the base keys.
     */
    private final static String ACTION = "EV-FinishGuide";
    private EventBaseData eventBaseData;
    private String serverId;
    /**
     * 大引导ID
     */
    private int guideGroup;
    /**
     * 小引导ID
     */
    private int guideStep;
    /**
     * 引导操作状态
     */
    private int guideState;

    public void setEventBaseData(EventBaseData eventBaseData) {
        this.eventBaseData = eventBaseData;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setGuideGroup(int guideGroup) {
        this.guideGroup = guideGroup;
    }

    public void setGuideStep(int guideStep) {
        this.guideStep = guideStep;
    }

    public void setGuideState(int guideState) {
        this.guideState = guideState;
    }

    @Override
    public JSONObject buildJson() {
        // Without base data no record is built; the guide ints default to 0, so an unset field
        // cannot be told apart from an explicit 0.
        if (eventBaseData == null) {
            return null;
        }
        // A new object with the current operateTime is built each time; the guide keys are added
        // after the base keys.
        JSONObject jsonObject = eventBaseData.buildJsonObj();
        try {
            jsonObject.put("action", ACTION);
            jsonObject.put("serverId", serverId);
            jsonObject.put("guideGroup", guideGroup);
            jsonObject.put("guideStep", guideStep);
            jsonObject.put("guideState", guideState);
            return jsonObject;
        } catch (JSONException e) {
            // The exception is printed and the method falls through to return null.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void parseJson(JSONObject json) {

    }

    @Override
    public String getDataType() {
        return "1";
    }

    @Override
    public String getShortName() {
        return "data";
    }
}
