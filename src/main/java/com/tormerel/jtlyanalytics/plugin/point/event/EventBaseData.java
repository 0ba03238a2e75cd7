/*
 * Holds the user and role context shared by event records and turns it into a JSONObject, which
 * event classes such as DungeonEventData then extend with their own keys. The setters only store
 * values, and buildJsonObj reads them each time it runs.
 */
package com.tormerel.jtlyanalytics.plugin.point.event;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class EventBaseData {
    private String appInstanceId;
    private String userId;
    private String roleId;
    private String roleName;
    private String roleLevel;
    /**
     * Defaults to 0, so "power" is written even if setPower is never called.
     */
    private int power = 0;
    private String vip;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setAppInstanceId(String appInstanceId) {
        this.appInstanceId = appInstanceId;
    }

    public JSONObject buildJsonObj() {
        JSONObject object = new JSONObject();
        try {
            object.put("userId", userId);
            object.put("power", power);
            // Role fields and vip are added only when TextUtils.isEmpty is false, so null or ""
            // leaves the key out; userId, power and appInstanceId are always put.
            if (!TextUtils.isEmpty(roleId)) {
                object.put("roleId", roleId);
            }
            if (!TextUtils.isEmpty(roleName)) {
                object.put("roleName", roleName);
            }
            if (!TextUtils.isEmpty(roleLevel)) {
                object.put("roleLevel", roleLevel);
            }
            if (!TextUtils.isEmpty(vip)) {
                object.put("vip", vip);
            }
            object.put("appInstanceId", appInstanceId);
            // Taken when the object is built, not when the setters ran.
            object.put("operateTime", System.currentTimeMillis());
        } catch (JSONException e) {
            // A failed put is only logged; the object is still returned with the keys put before
            // it.
            e.printStackTrace();
        }
        return object;
    }
}
