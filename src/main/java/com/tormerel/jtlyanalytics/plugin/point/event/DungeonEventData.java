/*
 * Builds a dungeon entry/exit analytics record as a JSONObject. Callers set the fields, attach an
 * EventBaseData, then call buildJson, which starts from the base object's user and role keys and
 * adds the action tag and dungeon fields. With no base data, or if a put throws, buildJson returns
 * null, so callers must check. parseJson does nothing, and the type and short name are fixed
 * strings.
 */
package com.tormerel.jtlyanalytics.plugin.point.event;

import com.tormerel.jtlyanalytics.plugin.point.entity.JsonParseInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 进入/退出副本事件
 */
public class DungeonEventData implements JsonParseInterface {
    /**
     * Value of the "action" key, which the base object does not write itself.
     */
    private final static String ACTION = "EV-Dungeon";
    private EventBaseData eventBaseData;
    private String serverId;
    private int dungeonId;
    /**
     * 副本类型
     */
    private int dungeonType;
    /**
     * 进出状态
     */
    private int pointState;
    /**
     * 停留时间
     */
    private int useSecond;

    public void setEventBaseData(EventBaseData eventBaseData) {
        this.eventBaseData = eventBaseData;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setDungeonType(int dungeonType) {
        this.dungeonType = dungeonType;
    }

    public void setDungeonId(int dungeonId) {
        this.dungeonId = dungeonId;
    }

    public void setPointState(int pointState) {
        this.pointState = pointState;
    }

    public void setUseSecond(int useSecond) {
        this.useSecond = useSecond;
    }

    @Override
    public JSONObject buildJson() {
        // The base data is the only required input: unset int fields go out as 0, and a null
        // serverId leaves that key out, because JSONObject.put with a null value removes the name.
        if (eventBaseData == null) {
            return null;
        }
        // Each call gets a new object with a fresh operateTime, so two calls give two timestamps.
        JSONObject jsonObject = eventBaseData.buildJsonObj();
        try {

            jsonObject.put("action", ACTION);
            jsonObject.put("serverId", serverId);
            jsonObject.put("dungeonType", dungeonType);
            jsonObject.put("dungeonId", dungeonId);
            jsonObject.put("pointState", pointState);
            jsonObject.put("useSecond", useSecond);
            return jsonObject;
        } catch (JSONException e) {
            // The partly filled object is dropped and the null below is returned.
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
