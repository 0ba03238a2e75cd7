/*
 * Wraps SDK results as JSON text with the keys callbackType, code and data, and delivers it to the
 * Unity side as one string message. Each do*Callback method fixes the callbackType constant and
 * forwards to callback, which builds the JSON and hands the string to unity3dSendMessage. Unity
 * routes that string to the OnSDKCallback method of the game object named "callback", so the same
 * three-key format reaches the game for all six event types.
 */
package com.nordefen;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

/**
 * 给Unity3D发送消息的工具类
 */
public class Unity3DCallback {

	/**
	 * initSDK
	 */
	public static final String CALLBACKTYPE_InitSDK = "initSDK";
	/**
	 * login
	 */
	public static final String CALLBACKTYPE_Login = "login";

	/**
	 * exitSDK
	 */
	public static final String CALLBACKTYPE_Logout = "exitSDK";

	/**
	 * buy
	 */
	public static final String CALLBACKTYPE_Pay = "buy";

	/**
	 * AdLoader
	 */
	public static final String CALLBACKTYPE_AdLoader = "AdLoader";

	/**
	 * AdShow
	 */
	public static final String CALLBACKTYPE_AdShow = "AdShow";

	private final static String TAG = "Unity3DCallback";

	/**
	 * 给unity3d发送消息的方法。
	 */
	public static void unity3dSendMessage(String data) {
		// data is dereferenced here, so a null argument throws NullPointerException before
		// anything is sent; strings built by callback are never null.
		Log.d(TAG, "send message to Unity3D, message data=" + data.toString());
		// UnitySendMessage takes the target game object name, the method name and a single string
		// argument, so all structure must already be encoded in data.
		UnityPlayer.UnitySendMessage("callback", "OnSDKCallback", data);
	}

	/**
	 * 给unity3d发送消息的工具方法，该方法根据传入的参数组装json数据发送给unity3d。
	 * 
	 * @param callbackType 回调类型
	 * @param code 回调结果码
	 * @param data 回调携带的数据
	 * 
	 */
	public static void callback(String callbackType, int code, Object data) {
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("callbackType", callbackType);
			jsonData.put("code", code);
			// org.json removes the key when the value is null, so callback("login", 0, null) sends
			// {"callbackType":"login","code":0} with no data key.
			jsonData.put("data", data);
			unity3dSendMessage(jsonData.toString());
		} catch (Throwable t) {
			// Any failure in building or sending is only logged and never reaches the caller, so
			// the SDK flow continues even if Unity gets no message.
			t.printStackTrace();
			Log.e(TAG, t.getMessage(), t);
		}
	}

	/**
	 * 给unity3d发送初始化回调消息，该方法会组装json数据发送给unity3d。
	 */
	public static void doInitResultCallback(int code, String data) {
		callback(CALLBACKTYPE_InitSDK, code, data);
	}

	/**
	 * 给unity3d发送登录回调消息，该方法会组装json数据发送给unity3d。
	 */
	public static void doLoginResultCallback(int code, String data) {
		callback(CALLBACKTYPE_Login, code, data);
	}

	/**
	 * 给unity3d发送登出回调消息，该方法会组装json数据发送给unity3d。
	 */
	public static void doLoginOutCallback(int code, String data) {
		callback(CALLBACKTYPE_Logout, code, data);
	}

	/**
	 * 给unity3d发送充值回调消息，该方法会组装json数据发送给unity3d。
	 */
	public static void doPayCallback(int code, String data) {
		callback(CALLBACKTYPE_Pay, code, data);
	}

	/**
	 * 给unity3d发送广告加载回调消息，该方法会组装json数据发送给unity3d。
	 */
	public static void doAdLoaderCallback(int code, String data) {
		callback(CALLBACKTYPE_AdLoader, code, data);
	}

	/**
	 * 广告展示回调
	 */
	public static void doAdShowCallback(int code, String data) {
		callback(CALLBACKTYPE_AdShow, code, data);
	}
}
