/*
 * Builds the JSON record for a role login event: buildJson starts from the object returned by the
 * attached EventBaseData's buildJsonObj and adds the fixed action name and the server id.
 * setEventBaseData must be called first, or buildJson returns null.
 */
package com.tormerel.jtlyanalytics.plugin.point.event;

import com.tormerel.jtlyanalytics.plugin.point.entity.JsonParseInterface;

import org.json.JSONException;
import org.json.JSONObject;

//数据类型:1
public class RoleLoginEventData implements JsonParseInterface {
    private static final String ACTION = "EV-RoleLogin";
    private EventBaseData eventBaseData;
    private String serverId; // 	服务器id	1	string[50]

    public void setEventBaseData(EventBaseData eventBaseData) {
        this.eventBaseData = eventBaseData;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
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
        // Without a base object there is nothing to extend, so no record is produced.
        if (eventBaseData == null) return null;
        JSONObject json = eventBaseData.buildJsonObj();
        try {
            // 	行为名称 EV-RoleLogin	1	string[50]
            json.put("action", ACTION);
            // 	服务器id	1	string[50]
            json.put("serverId", serverId);
            return json;
        } catch (JSONException e) {
            // A failed put is only printed, and the method then falls through to return null.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void parseJson(JSONObject json) {

    }
}
