/*
 * Records one click event with the fixed action "EV-CLICK". The constructors set the click
 * position and user id, and may also set server, role and an "ext" string. Two of the constructors
 * build ext themselves as a JSON string holding type, respCode and msg. buildJson writes userId,
 * serverId, roleId and ext with JSONObject.NULL when they are null, so those keys are always
 * present. The record reports data type "1" and short name "data".
 */
package com.tormerel.jtlyanalytics.plugin.point.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面点击事件数据类
 */
public class ClickData implements JsonParseInterface
{
    private static final String ACTION = "EV-CLICK";
    public static final String _ClickData_Jason_Name = "data";
    private String userId = "0";
    private String serverId = null;
    // 角色id
    private String roleId = null;
    private String clickExt = null;
    private String clickPosition = null;
    private long operateTime;

    /**
     * serverId, roleId and clickExt stay null here, so buildJson sends JSON null for all three.
     */
    public ClickData(String clickPosition, String userId)
    {
        this.clickPosition = clickPosition;
        this.userId = userId;
        operateTime = System.currentTimeMillis();
    }





    /**
     * 点击事件，附带类型、结果码和消息
     *
     * @param clickPosition  点击位置
     * @param userId         用户ID
     * @param authType       类型
     * @param operateResult  结果码
     * @param operateContent 消息
     */
    public ClickData(String clickPosition, String userId, int authType, int operateResult, String operateContent)
    {
        // authType is converted to a string, so "type" has the same JSON type as in the
        // String-type constructor. For example, authType 2, result 0 and message "ok" give ext
        // {"type":"2","respCode":0,"msg":"ok"}.
        this.clickPosition = clickPosition;
        this.userId = userId;
        JSONObject ext = new JSONObject();
        try
        {
            ext.put("type", String.valueOf(authType));
            ext.put("respCode", operateResult);
            ext.put("msg", operateContent);
        } catch (JSONException e)
        {
            // If a put fails, the partly filled ext is still turned into a string below, so the
            // object is still constructed.
            e.printStackTrace();
        }
        this.clickExt = ext.toString();
        operateTime = System.currentTimeMillis();
    }

    public ClickData(String clickPosition, String userId, String type, int operateResult, String operateContent)
    {
        this.clickPosition = clickPosition;
        this.userId = userId;
        this.serverId = null;
        this.roleId = null;
        JSONObject ext = new JSONObject();
        try
        {
            ext.put("type", type);
            ext.put("respCode", operateResult);
            ext.put("msg", operateContent);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        this.clickExt = ext.toString();
        operateTime = System.currentTimeMillis();
    }

    /**
     * clickExt is stored as given, so the caller must supply ready-made text; it is not parsed or
     * checked.
     */
    public ClickData(String clickPosition, String userId, String serverId, String roleId, String clickExt)
    {
        this.clickPosition = clickPosition;
        this.userId = userId;
        this.serverId = serverId;
        this.roleId = roleId;
        this.clickExt = clickExt;
        operateTime = System.currentTimeMillis();
    }

    public JSONObject buildJson()
    {
        try
        {
            JSONObject json = new JSONObject();
            json.put("action", ACTION);
            if (userId == null)
            {
                // JSONObject.NULL keeps the key with a JSON null value; putting a plain null would
                // remove the key instead.
                json.put("userId", JSONObject.NULL);
            } else
            {
                json.put("userId", userId);
            }

            if (serverId == null)
            {
                json.put("serverId", JSONObject.NULL);
            } else
            {
                json.put("serverId", serverId);
            }
            if (roleId == null)
            {
                json.put("roleId", JSONObject.NULL);
            } else
            {
                json.put("roleId", roleId);
            }
            if (clickExt == null)
            {
                json.put("ext", JSONObject.NULL);
            } else
            {
                // ext is stored as a string, so the receiver gets escaped JSON text rather than a
                // nested object.
                json.put("ext", clickExt);
            }

            // clickPosition has no NULL guard, so a null position drops the key from the JSON.
            json.put("clickPosition", clickPosition);
            json.put("operateTime", operateTime);

            return json;
        } catch (JSONException e)
        {

            e.printStackTrace();
        }
        // Reached only after a JSONException; callers get null.
        return null;
    }

    public String toString()
    {
        return "data [action=" + ACTION + ", userId=" + userId + "]";
    }

    public String getDataType()
    {
        return "1";
    }

    @Override
    public String getShortName() {
        return _ClickData_Jason_Name;
    }

    @Override
    public void parseJson(JSONObject jsonObj) {

    }

}
