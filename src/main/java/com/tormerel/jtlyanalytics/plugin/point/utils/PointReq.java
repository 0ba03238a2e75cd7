/*
 * Builds analytics event requests and either uploads them at once or stores them in a local
 * database for later upload. Stored payloads are resent through doCache or doCaches, which delete
 * the database rows only when PointGetDataImpl reports success, so failed uploads stay queued.
 * requestDeviceId sends device identifiers to a separate path and extracts an id from the reply.
 * One instance is shared through getInstance, and all methods use the static application context
 * it stores.
 */
package com.tormerel.jtlyanalytics.plugin.point.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.tormerel.jtlyanalytics.Point;
import com.tormerel.jtlyanalytics.plugin.Config;
import com.tormerel.jtlyanalytics.plugin.point.SDKInfoCache;
import com.tormerel.jtlyanalytics.plugin.point.entity.DasicData;
import com.tormerel.jtlyanalytics.plugin.point.entity.JsonParseInterface;
import com.tormerel.jtlyanalytics.utils.Logger;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PointReq {
	private static PointReq instance;

	/**
	 * Public and static, so every caller shares it; if it is set to null, the next getInstance
	 * call builds a new instance from the given context.
	 */
	public static Context mContext;

	private PointReq(Context context) {
		// The application context is kept so that no Activity is held for the life of the
		// singleton.
		mContext = context.getApplicationContext();
	}

	public static synchronized PointReq getInstance(Context context) {
		if (instance == null || mContext == null) {
			instance = new PointReq(context);
		}
		return instance;
	}

	/**
	 * When isDoInstant is true the payload is posted and the reply is only logged, not checked, so
	 * a failed upload is lost; when false it is queued in the database. Exceptions are swallowed
	 * in both cases.
	 */
	public void request(JsonParseInterface jsonParseable, boolean isDoInstant) {
		try {
			Logger.d("doThirdPartyEvent2 = "+jsonParseable);
			String request_json =createRequestJson(jsonParseable);
			Logger.d("doThirdPartyEvent3");
			if (isDoInstant) {
				Logger.d("埋点上传上报数据 Request_Jason：" + request_json);
				String result_json = PointGetDataImpl.getInstance(mContext).doRequest(Config.getPointPath(), request_json);
				Logger.d("埋点响应数据 Result_Jason：" + result_json);
			} else {
				PointDBHelper.getDatabaseInstance(mContext).insertData(request_json);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Returns the sbxx field of the nested data object only when the reply code is 200, for
	 * example {"code":200,"data":{"sbxx":"X"}} gives "X". It returns null for an empty reply, any
	 * other code or malformed JSON, and "" when sbxx is absent.
	 */
	public String requestDeviceId(){
		try {
			String request_json =  createRequestJsonForDeviceId();
			String result_json = PointGetDataImpl.getInstance(mContext).doRequest(Config.getDeviceIDPath(), request_json);
			if(!TextUtils.isEmpty(result_json)){
				JSONObject jsonObject = new JSONObject(result_json);
				int code = jsonObject.optInt("code");
				if(200==code){
					String deviceJson = jsonObject.optString("data");
					// optString yields the text form of the data object, so it must be parsed
					// again to read sbxx.
					JSONObject deviceJsonObject = new JSONObject(deviceJson);
					return deviceJsonObject.optString("sbxx");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Produces {<basic short name>: basic fields, "dataList": [{"dataType": ..., <event short
	 * name>: event fields}]}; the list always holds exactly one event.
	 */
	private String createRequestJson(JsonParseInterface jsonParseable) throws JSONException {
		JSONObject jo = new JSONObject();
		DasicData data = new DasicData(mContext);
		JSONObject dasicJO = data.buildJson();
		jo.put(data.getShortName(), dasicJO);

		JSONArray array = new JSONArray();
		JSONObject item = new JSONObject();
		item.put("dataType", jsonParseable.getDataType());
		JSONObject par_json = jsonParseable.buildJson();
		item.put(jsonParseable.getShortName(), par_json);
		array.put(item);
		jo.put("dataList", array);
		return jo.toString();
	}
	public void doCache(String id,String request_json) {
		try {
			// Parsing first means a corrupt stored row throws here, is caught below, and is left
			// in the database.
			JSONObject jo = new JSONObject(request_json);
			Logger.d("埋点上传上报数据 Request_Jason：" + jo.toString());
			String result_json = PointGetDataImpl.getInstance(mContext).doRequest(Config.getPointPath(), jo.toString(),true);
			Logger.d("埋点响应数据 Result_Jason：" + result_json);
			boolean isSuccess =PointGetDataImpl.getInstance(mContext).getResultState(result_json);
			if(isSuccess){
				PointDBHelper.getDatabaseInstance(mContext).deleteDataById(id);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same as doCache, but one upload covers several stored rows, and every id is deleted together
	 * only on success.
	 */
	public void doCaches(List<String> ids, String request_json) {
		try {
			JSONObject jo = new JSONObject(request_json);
			Logger.d("埋点上传上报数据 Request_Jason：" + jo.toString());
			String result_json = PointGetDataImpl.getInstance(mContext).doRequest(Config.getPointPath(), jo.toString(), true);
			Logger.d("埋点响应数据 Result_Jason：" + result_json);
			boolean isSuccess = PointGetDataImpl.getInstance(mContext).getResultState(result_json);
			if (isSuccess) {
				PointDBHelper.getDatabaseInstance(mContext).deleteData(ids);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Any identifier that comes back null is omitted from the JSON, because org.json drops keys
	 * whose value is null.
	 */
	private String createRequestJsonForDeviceId() throws JSONException {
	        JSONObject jo = new JSONObject();
        jo.put("deviceType",1);
        jo.put("imsi", SDKInfoCache.getInstance().getPointDataProxy().getIMSI(mContext));
        jo.put("imei", SDKInfoCache.getInstance().getPointDataProxy().getCurrentImei(mContext));
        jo.put("oaid",getOaid());
        jo.put("adid",Point.getGoogleADID(mContext));
        jo.put("androidId", Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID));
        return jo.toString();
    }

	/**
	 * Returns null when no identifier map is cached or when reading it throws, which leaves oaid
	 * out of the device-id request.
	 */
	private String getOaid(){
		try {
			HashMap<String,String> map = SDKInfoCache.getInstance().getMSADeviceId();
			if(null!=map){
				return map.get(SDKInfoCache.OAID);
			}
		} catch (Exception e) {
			return null;
		}
		return null;
	}
}
