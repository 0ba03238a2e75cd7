package com.tormerel.jtlyanalytics.plugin.point.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An event the game reports about a third party: its action and the game's own fields, uploaded
 * under "data" with data type "1".
 */
public class ThirdPartyEventData implements JsonParseInterface {

    private final String action;
    private final JSONObject ext;
    private final long operateTime;

    public ThirdPartyEventData(String action, JSONObject ext) {
        this.action = action;
        this.ext = ext;
        operateTime = System.currentTimeMillis();
    }

    @Override
    public JSONObject buildJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("action", action);
            json.put("ext", ext);
            json.put("operateTime", operateTime);
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void parseJson(JSONObject jsonObj) {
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
