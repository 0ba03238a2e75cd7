/*
 * Keeps process-wide configuration, verification info, uid and callback in static fields behind a
 * lazily created singleton. init stores the config, type and version, updateRealNameInfo stores
 * the verification info and optionally the uid, and setCallBack stores the callback.
 * startStaticscicsTask hands the activity and report interval to StatisticsUtil only after init
 * and updateRealNameInfo have both supplied their data and the interval is non-zero.
 * stopStaticscicsTask simply delegates.
 */
package com.tormerel.jtlyanalytics.addiction;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.tormerel.jtlyanalytics.addiction.entity.AddictionConfig;
import com.tormerel.jtlyanalytics.addiction.entity.AddictionRealNameInfo;

public class AddictionUtil {

	/**
	 * Created lazily by getInstatnce. Every instance method writes static fields, so the state is
	 * shared across the whole process.
	 */
	private static AddictionUtil instance = null;

	public static final int TYPE_CMGE = 1;
	public static final int TYPE_LIANYUN = 2;
	public static final int TYPE_TOUFAN = 3;

	/**
	 * Holds TYPE_CMGE until init overwrites it.
	 */
	public static int sdkType = TYPE_CMGE;
	/**
	 * 平台给出的认证信息
	 */
	public static AddictionRealNameInfo addictionRealNameInfo = null;

	/**
	 * 上下文
	 */
	private static Activity mActivity;

	/**
	 * 认证服务器给出的配置文件
	 */
	public static AddictionConfig addictionConfig;
	public static AddictionCallBackInterface addictionCallBackInterface;
	public static int sdkVersion = 0;
	public static String uid, packageName;

	private AddictionUtil() {

	}

	/**
	 * Synchronized on the class, so concurrent first calls still create only one instance.
	 */
	public synchronized static AddictionUtil getInstatnce() {
		if (instance == null) {
			instance = new AddictionUtil();
		}

		return instance;
	}

	/**
	 * Must run before startStaticscicsTask, which returns early while addictionConfig is null.
	 */
	public void init(AddictionConfig addc, int sdkType, int sdkVersion) {
		AddictionUtil.addictionConfig = addc;
		AddictionUtil.sdkType = sdkType;
		AddictionUtil.sdkVersion = sdkVersion;
	}

	/**
	 * @param uid
	 *            服务器uid
	 * @param addictionRealNameInfo
	 *            SDK平台获取的防沉迷信息
	 */
	public void updateRealNameInfo(String uid, AddictionRealNameInfo addictionRealNameInfo) {
		// addictionRealNameInfo must not be null, because its toString is called for the log.
		Log.i("updateRealNameInfo", addictionRealNameInfo.toString());
		AddictionUtil.uid = uid;
		AddictionUtil.addictionRealNameInfo = addictionRealNameInfo;
	}

	/**
	 * 更新防沉迷信息
	 * 
	 * @param addictionRealNameInfo
	 *            SDK平台获取的防沉迷信息
	 */
	public void updateRealNameInfo(AddictionRealNameInfo addictionRealNameInfo) {
		Log.i("updateRealNameInfo", addictionRealNameInfo.toString());
		AddictionUtil.addictionRealNameInfo = addictionRealNameInfo;
	}

	/**
	 * 设置回调接口
	 * 
	 * @param addictionCallBackInterface
	 */
	public void setCallBack(AddictionCallBackInterface addictionCallBackInterface) {
		AddictionUtil.addictionCallBackInterface = addictionCallBackInterface;
	}

	/**
	 * 开始统计游戏时长
	 */
	public void startStaticscicsTask(Activity activity) {
		mActivity = activity;

		// packageName is recorded even when one of the checks below stops the task from starting.
		packageName = mActivity.getPackageName();
		if (AddictionUtil.addictionConfig == null)
			return;
		if (AddictionUtil.addictionRealNameInfo == null)
			return;
		// An interval of 0 turns reporting off; any other value is passed to StatisticsUtil
		// unchanged.
		if (AddictionUtil.addictionConfig.gameTimeReportInterval == 0)
			return;
		StatisticsUtil.getInstance().startStaticscicsTask(mActivity, AddictionUtil.addictionConfig.gameTimeReportInterval);
	}

	/**
	 * 停止统计游戏时长
	 */
	public void stopStaticscicsTask(Context ct) {
		StatisticsUtil.getInstance().stopStaticscicsTask(ct);
	}

	/**
	 * Always returns an empty string.
	 */
	public static String getRequestUrl() {
		String str = "";
		return str;
	}

}
