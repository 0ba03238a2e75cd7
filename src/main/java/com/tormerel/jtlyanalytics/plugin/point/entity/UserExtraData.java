/*
 * Holds the fields of one in-game role or user event (action name, role, server, payment and guide
 * data) and turns them into a JSON object. Callers fill fields through setters, with action
 * normally set to one of the event-name constants, then call buildJson. buildJson stamps
 * operateTime with the current time and writes each field under a fixed key. The free-form ext
 * string is embedded as a nested object: parsed when it is JSON-object text, wrapped under "ext"
 * otherwise, or written as JSON null when empty.
 */
package com.tormerel.jtlyanalytics.plugin.point.entity;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserExtraData implements JsonParseInterface {
	/**
	 * Event names meant for the action key; TYPE_ACTIVATION holds the same string as
	 * ActionDataConstant.action_Activation.
	 */
	public final static String TYPE_ENTER_GAME = "EV-RoleLogin";// 进入游戏
	public final static String TYPE_EXIT_GAME = "EV-RoleLogout";// 退出游戏
	public final static String TYPE_LEVEL_UP = "EV-RoleLevelUp";// 角色升级
	public final static String TYPE_CREATE_ROLE = "EV-CreateRole";// 创建角色
	public final static String TYPE_ACTIVATION = "EV-Activation";//角色 激活点
	public final static String TYPE_ENTER_COPY = "EV-EnterInstance";// 进入副本
	public final static String TYPE_EXIT_COPY = "EV-QuitInstance";// 退出副本
	public final static String TYPE_START_GUIDE = "EV-StartGuide";// 开始指引
	public final static String TYPE_FINISH_GUIDE = "EV-FinishGuide";// 指引结束
	public final static String TYPE_FINISH_LAUNCH = "EV-FinishLaunch";// prelaunch 结束
	public final static String TYPE_SELECT_SERVER = "EV-SelectServer";// 选服
	public final static String TYPE_VIP_LEVELUP = "EV-VipLevelUp"; //Vip升级
	//用户激活行为
	public static final String TYPE_USER_USERACTIVE = "EV-UserActive";
	public static final String TYPE_USER_CLICK = "EV-CLICK";//用户操作
	public static final String TYPE_USER_DUNGEN = "EV-Dungeon";//副本点击
	/**
	 * Numeric activation codes, kept as int unlike the string event names above; buildJson writes
	 * none of them itself.
	 */
	public static final int TYPE_ACTIVATION_100 = 100;//设备激活
	public static final int TYPE_ACTIVATION_200 = 200;//SDK激活
	public static final int TYPE_ACTIVATION_300 = 300;//角色创建完成激活
	public static final int TYPE_ACTIVATION_400 = 400;//开始上报数据
	public static final int TYPE_ACTIVATION_500 = 500;//游戏外返程操作

	public static final String TYPE_GAME_DELIVERY = "EV-Delivery";//交付点
	/**
	 * Same string as ActionDataConstant.CLICK_LOGIN_DO_PAY_ORDER, so either constant yields the
	 * same action value.
	 */
	public static final String CLICK_LOGIN_DO_PAY_ORDER = "EV-PreZf";//点击下单
	public static final String PASS_KEY_GAMECARD = "EV-onPassKeyGameCard";//关卡id
	private String action;
	private String userId;
	private String roleId;
	private String roleName;
	private String roleLevel;
	private String serverId;
	private String serverName;
	private String ext;
	private String channelUserId;
	private String appInstanceId;
	private int positionId = 0;//角色职业
	private int power = 0;//战斗力
	private String vip;//vip等级
	/**
	 * The "0" and "CNY" defaults keep these keys in buildJson output even when never set, unless a
	 * setter stores null; unset String fields such as userId stay null and their keys are dropped.
	 */
	private String gameZfId = "0";//游戏内订单
	private String amountType = "CNY";//货币种类
	private String buyProductId = "0";//商品id
	/**
	 * Boxed so it can be null, which leaves the zfMn key out; NaN or infinity makes put throw, so
	 * buildJson returns null.
	 */
	private Double zfMn;//金额
	private int gameGuideState;//游戏引导完成情况
	private String adId = "0";//广告id

	/**
	 * Overwritten by each buildJson call with the current epoch milliseconds; no getter or setter
	 * reads or writes it.
	 */
	private long operateTime;

	/**
	 * 角色职业
	 * @return
	 */
	public int getPositionId() {
		return positionId;
	}

	public void setPositionId(int positionId) {
		this.positionId = positionId;
	}

	public int getPower() {
		return power;
	}

	public void setPower(int power) {
		this.power = power;
	}

	public String getVip() {
		return vip;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public String getGameZfId() {
		return gameZfId;
	}

	public void setGameZfId(String gameZfId) {
		this.gameZfId = gameZfId;
	}

	public String getAmountType() {
		return amountType;
	}

	public void setAmountType(String amountType) {
		this.amountType = amountType;
	}

	public String getBuyProductId() {
		return buyProductId;
	}

	public void setBuyProductId(String buyProductId) {
		this.buyProductId = buyProductId;
	}

	public Double getZfMn() {
		return zfMn;
	}

	public void setZfMn(Double zfMn) {
		this.zfMn = zfMn;
	}

	public int getGameGuideState() {
		return gameGuideState;
	}

	public void setGameGuideState(int gameGuideState) {
		this.gameGuideState = gameGuideState;
	}

	public String getAdId() {
		return adId;
	}

	public void setAdId(String adId) {
		this.adId = adId;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * setRoleID and setRoleId both write the same roleId field.
	 */
	public void setRoleID(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	/**
	 * setServerID and setServerId both write the same serverId field.
	 */
	public void setServerID(String serverId) {
		this.serverId = serverId;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}

	public String getAction() {
		return action;
	}

	public String getUserId() {
		return userId;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public String getExt() {
		return ext;
	}

	public String getChannelUserId() {
		return channelUserId;
	}

	public void setChannelUserId(String channelUserId) {
		this.channelUserId = channelUserId;
	}

	public String getAppInstanceId() {
		return appInstanceId;
	}

	public void setAppInstanceId(String appInstanceId) {
		this.appInstanceId = appInstanceId;
	}

	public final static String _ActionData_Jason_Name = "data";

	@Override
	public JSONObject buildJson() {
		// With org.json, putting a null value removes the key, so unset strings and a null zfMn
		// are absent rather than null; ext is the exception and is written as an explicit null.
		// Any JSONException makes the method return null, so callers must check the result.
		JSONObject json = null;
		try {
			json = new JSONObject();
			json.put("action", action);
			json.put("userId", userId);
			json.put("roleId", roleId);
			json.put("roleName", roleName);
			json.put("roleLevel", roleLevel);
			json.put("serverId", serverId);
			json.put("serverName", serverName);
			json.put("channelUserId", channelUserId);//channel user open id
			json.put("positionId", positionId);
			json.put("appInstanceId", appInstanceId);
			json.put("power", power);
			json.put("vip", vip);
			json.put("gameZfId", gameZfId);
			json.put("amountType", amountType);
			json.put("buyProductId", buyProductId);
			json.put("zfMn", zfMn);
			json.put("guideState", gameGuideState);
			json.put("adId", adId);
			// The assignment inside the call gives the field and the JSON the same time, taken at
			// build time, not at creation time; building twice gives two timestamps.
			json.put("operateTime", (operateTime = System.currentTimeMillis()));
			putContentWithNull(json, "ext", ext);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return json;
	}

	private void putContentWithNull(JSONObject json, String key, String content) throws JSONException {
		// Null or empty content becomes JSONObject.NULL, so the key is kept with an explicit null
		// rather than removed as a plain null put would do.
		if (TextUtils.isEmpty(content)) {
			json.put(key, JSONObject.NULL);
		} else {
			json.put(key, createJson(content));
		}
	}

	public static JSONObject createJson(String content) {
		// For example, "{\"lv\":3}" becomes the object {"lv":3}, while "abc" or array text "[1]"
		// fails to parse and becomes {"ext":"abc"}; the result is null only if that wrapping put
		// throws.
		JSONObject result = isJSON(content);
		if (result == null) {
			try {
				result = new JSONObject();
				result.putOpt("ext", content);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * check json
	 *
	 * @param content
	 */
	public static JSONObject isJSON(String content) {
		// Returns the parsed object, or null after printing the stack trace when content is not
		// JSON-object text.
		JSONObject jsonObj = null;
		try {
			jsonObj = new JSONObject(content);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}

	@Override
	public void parseJson(JSONObject jsonObject) {

	}

	@Override
	public String getShortName() {
		// Both labels are fixed for every instance, whatever its action.
		return _ActionData_Jason_Name;
	}

	@Override
	public String getDataType() {
		return "1";
	}
}
