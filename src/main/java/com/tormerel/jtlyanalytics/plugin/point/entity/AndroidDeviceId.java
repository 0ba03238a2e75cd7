/*
 * Gathers device identifiers once, when the object is constructed. The MSA aaid, oaid and vaid
 * values come from the map in SDKInfoCache. The IMEI and first UUID come from the point data
 * proxy, and the Google advertising id comes from Point. android_id is read from system settings.
 * buildJson then writes only the identifiers that are non-null and non-empty, so the result can be
 * an empty object. The record reports data type "1" and short name "androidDeviceId".
 */
package com.tormerel.jtlyanalytics.plugin.point.entity;

import android.content.Context;
import android.provider.Settings;

import com.tormerel.jtlyanalytics.Point;
import com.tormerel.jtlyanalytics.plugin.point.SDKInfoCache;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基本参数中的设备ID实体类
 */
@SuppressWarnings("unused")
public class AndroidDeviceId implements JsonParseInterface
{
    private String aaid = null;
    /**
     * IMEI
     */
    private String imei = null;
    private String oaid = null;
    private String uuid = null;
    private String vaid = null;
    /**
     * 广告id
     */
    private String adid = null;
    /**
     * android_id
     */
    private String androidid = null;
    private final String _AndroidDeviceID_Jason_Name = "androidDeviceId";

    public AndroidDeviceId(Context context)
    {
        try
        {
            // A null map or any exception while reading it leaves aaid, oaid and vaid null, so
            // they are simply omitted from the JSON.
            HashMap<String, String> msaDeviceId = SDKInfoCache.getInstance().getMSADeviceId();
            if (msaDeviceId != null)
            {
                this.aaid = msaDeviceId.get(SDKInfoCache.AAID);
                this.oaid = msaDeviceId.get(SDKInfoCache.OAID);
                this.vaid = msaDeviceId.get(SDKInfoCache.VAID);
            }
        } catch (Exception e)
        {
        }

        // These lookups sit outside the try block, so an exception from the proxy propagates out
        // of the constructor to the caller.
        this.imei = SDKInfoCache.getInstance().getPointDataProxy().getCurrentImei(context);
        this.uuid = SDKInfoCache.getInstance().getPointDataProxy().getFirstUUID(context);
        // 读取android_id
        androidid = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // Any null or empty result here means buildJson omits the adid key.
        adid = Point.getGoogleADID(context);

    }

    @Override
    public JSONObject buildJson()
    {
        try
        {
            JSONObject json = new JSONObject();
            // Each identifier is guarded separately, so for example a device with only an oaid
            // produces {"oaid": ...} and nothing else.
            if (aaid != null && aaid.length() > 0)
            {
                json.put("aaid", aaid);
            }
            if (adid != null && adid.length() > 0)
            {
                json.put("adid", adid);
            }
            if (imei != null && imei.length() > 0)
            {
                json.put("imei", imei);
            }
            if (oaid != null && oaid.length() > 0)
            {
                json.put("oaid", oaid);
            }
            if (uuid != null && uuid.length() > 0)
            {
                json.put("uuid", uuid);
            }
            if (vaid != null && vaid.length() > 0)
            {
                json.put("vaid", vaid);
            }
            return json;
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        // Returned only after a JSONException; DasicData stores this result directly, so null can
        // reach its androidDeviceId key.
        return null;

    }

    @Override
    public String toString()
    {
        return "AndroidDeviceId [aaid=" + aaid + ", oaid=" + oaid + ", vaid=" + vaid + ", imei=" + imei + "uuid=" + uuid + "]";
    }

    @Override
    public void parseJson(JSONObject jsonObj)
    {
        //暂时客户端没做使用直接返回
        return;
    }

    @Override
    public String getDataType()
    {
        return "1";
    }

    @Override
    public String getShortName() {
        return _AndroidDeviceID_Jason_Name;
    }


}
