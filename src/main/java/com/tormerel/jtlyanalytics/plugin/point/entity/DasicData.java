/*
 * Collects the shared base parameters attached to uploads, all in the constructor. The values come
 * from the Context, the SDKInfoCache proxy and version fields, Point, AssetsUtils and GUtils.
 * Device ids are built first through AndroidDeviceId and stored as a ready JSONObject. Fallbacks
 * fill in missing values: "" for the package name, app version and device model, and "unknown" for
 * the network type. buildJson copies the stored values into one JSONObject without fetching
 * anything new, so every build repeats the same values, including operateTime. The record reports
 * data type "1" and short name "behaviorPublic".
 */
package com.tormerel.jtlyanalytics.plugin.point.entity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.tormerel.jtlyanalytics.Point;
import com.tormerel.jtlyanalytics.plugin.Config;
import com.tormerel.jtlyanalytics.plugin.point.SDKInfoCache;
import com.torrevan.baselib.utils.AssetsUtils;
import com.torrevan.baselib.utils.GUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基本参数的实体类
 */
@SuppressWarnings("unused")
public class DasicData implements JsonParseInterface
{
    /**
     * Returned by getShortName.
     */
    private final String _DasicData_Jason_Name = "behaviorPublic";
    /**
     * 设备ID信息
     */
    private JSONObject androidDeviceID;
    /**
     * 应用包名
     */
    private String bundleId;
    /**
     * 游戏的版本名
     */
    private String appVersion;
    /**
     * 渠道包的ID
     */
    private String channelId;
    /**
     * CP自定义字段
     */
    private String cpCustomExt;
    /**
     * 客服邮箱：游戏客服邮箱地址
     */
    private String customerEmail;
    /**
     * 客服电话：游戏客服服务电话
     */
    private String customerPhone;
    /**
     * 手机型号
     */
    private String deviceModel;
    /**
     * 是否debug模式：true，false
     */
    private boolean isDebug = false;
    /**
     * 是否为单机版（false 网游，true 单机）
     */
    private boolean isSingleGame = false;
    /**
     * 网络类型，取不到网络信息时为 unknown
     */
    private String networkType;
    /**
     * 操作时间
     */
    private long operateTime;
    /**
     * 系统版本号（Android_xxx)
     */
    private String osVersion;
    /**
     * 平台类型
     */
    private int platformType = 1;
    /**
     * 区域版本
     */
    private int regionVersion = 0;
    /**
     * SDK 版本类型
     */
    private String sdkPackageType = "STANDARD";
    /**
     * SDK服务器类型
     */
    private String sdkServerType = Config.SDKSERVERTYPE;
    /**
     * SDK 界面类型
     */
    private String sdkUiType = "API(无UI风格)";
    /**
     * SDK版本
     */
    private String sdkVersion;
    /**
     * SDK构建版本号
     */
    private String sdkBuild;
    /**
     * 屏幕方向（Configuration.orientation）
     */
    private int viewOreintation;
    /**
     * 设备标识
     */
    private String sbxx;
    /**
     * 设备标识（取自IMSI）
     */
    private String sdkUdid;
    /**
     * 用户UA：浏览器信息
     */
    private String userAgent;
    /**
     * 渠道商选择的渠道 id
     */
    private String channelSortId;
    /**
     * 子包 id
     */
    private String subpackageId;


    /**
     * Construction depends on AndroidDeviceId and on the SDKInfoCache proxy. An exception from
     * either propagates out of this constructor.
     */
    public DasicData(Context context)
    {
        //生成androidDeviceID(出错时为null)
        androidDeviceID = new AndroidDeviceId(context).buildJson();
        bundleId = context.getPackageName();
        // A null or empty package name is normalised to "", so applicationId is never dropped from
        // the JSON.
        if (bundleId == null || bundleId.equals(""))
        {
            bundleId = "";
        }
        PackageManager manager = context.getPackageManager();

        try
        {
            // 获取游戏的版本名
            appVersion = manager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e)
        {
            // If this package cannot be found, appVersion falls back to "" rather than null.
            appVersion = "";
        }
        //获取机型
        deviceModel = SDKInfoCache.getInstance().getPointDataProxy().getPhoneMod(context);

        // Only an empty result falls back to Build.MODEL. A null result skips this fallback and
        // becomes "" in the next check.
        if("".equals(deviceModel))
            deviceModel = android.os.Build.MODEL;

        if (deviceModel == null || "".equals(deviceModel))
        {
            deviceModel = "";
        }

        //拿网络类型
        networkType = SDKInfoCache.getInstance().getPointDataProxy().getNetworkTypeName(context);
        // A null network type is replaced with "unknown" so the key is always sent.
        if(networkType==null){
            networkType="unknown";
        }
        //操作时间
        operateTime = System.currentTimeMillis();
        // For example, a RELEASE of "11" gives "Android_11".
        osVersion = "Android_" + android.os.Build.VERSION.RELEASE;
        sdkVersion = SDKInfoCache.getInstance().sdkVersion;
        // Stores the orientation value of the current Configuration, as an int.
        viewOreintation = context.getResources().getConfiguration().orientation;
        sbxx = Point.getDeviceId(context);
        sdkUdid = SDKInfoCache.getInstance().getPointDataProxy().getIMSI(context);
        userAgent = SDKInfoCache.getInstance().getPointDataProxy().getWebViewUA(context);
        //SDK build version
        sdkBuild = SDKInfoCache.getInstance().SDK_BUILD_VERSION;

        /**
         * 渠道选择的渠道 id
         * **/
        channelSortId = AssetsUtils.getChannelSortId(context);
        /**
         * 子包 id
         * **/
        subpackageId = GUtils.getProjectId(context);
    }


    @Override
    public String toString() {
        return "DasicData{" +
                "_DasicData_Jason_Name='" + _DasicData_Jason_Name + '\'' +
                ", androidDeviceID=" + androidDeviceID +
                ", bundleId='" + bundleId + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", channelId='" + channelId + '\'' +
                ", cpCustomExt='" + cpCustomExt + '\'' +
                ", customerEmail='" + customerEmail + '\'' +
                ", customerPhone='" + customerPhone + '\'' +
                ", deviceModel='" + deviceModel + '\'' +
                ", isDebug=" + isDebug +
                ", isSingleGame=" + isSingleGame +
                ", networkType='" + networkType + '\'' +
                ", operateTime='" + operateTime + '\'' +
                ", osVersion='" + osVersion + '\'' +
                ", platformType=" + platformType +
                ", regionVersion=" + regionVersion +
                ", sdkPackageType='" + sdkPackageType + '\'' +
                ", sdkServerType='" + sdkServerType + '\'' +
                ", sdkUiType='" + sdkUiType + '\'' +
                ", sdkVersion='" + sdkVersion + '\'' +
                ", sdkBuild='" + sdkBuild + '\'' +
                ", viewOreintation=" + viewOreintation +
                ", sdkUdid='" + sdkUdid + '\'' +
                ", userAgent='" + userAgent + '\'' +
                ", subpackageId='" + subpackageId + '\'' +
                '}';
    }

    /**
     * 将基本参数实体类转JSONObject类
     */
    @Override
    public JSONObject buildJson()
    {
        try
        {
            JSONObject json = new JSONObject();
            // If AndroidDeviceId.buildJson returned null, put removes this key and the device id
            // block is absent.
            json.put("androidDeviceId", androidDeviceID);
            json.put("applicationId", bundleId);
            json.put("appVersion", appVersion);
            json.put("channelId", channelId);
            json.put("cpCustomExt", cpCustomExt);
            json.put("customerEmail", customerEmail);
            json.put("customerPhone", customerPhone);
            json.put("deviceModel", deviceModel);
            json.put("isDebug", isDebug);
            json.put("isSingleGame", isSingleGame);
            json.put("subpackageId", subpackageId);
            json.put("networkType", networkType);
            json.put("osVersion", osVersion);
            json.put("platformType", platformType);
            json.put("regionVersion", regionVersion);
            json.put("sdkPackageType", sdkPackageType);
            // Set from Config.SDKSERVERTYPE when the field is initialised, not read again at build
            // time.
            json.put("sdkServerType", sdkServerType);
            json.put("sdkUiType", sdkUiType);
            json.put("sdkVersion", sdkVersion);
            json.put("sbxx", sbxx);
            json.put("sdkBuild", sdkBuild);
            json.put("viewOreintation", viewOreintation);
            json.put("sdkUdid", sdkUdid);
            json.put("userAgent", userAgent);
            /**
             * 渠道商选择的渠道 id
             * **/
            json.put("channelSortId",channelSortId);
            return json;
        } catch (JSONException e)
        {

            e.printStackTrace();
        }
        // Returned only after a JSONException.
        return null;
    }

    @Override
    public void parseJson(JSONObject jsonObj)
    {
        //暂时客户端没做使用直接返回
        return;
    }

    @Override
    public String getDataType() {
        return "1";
    }

    @Override
    public String getShortName() {
        return _DasicData_Jason_Name;
    }


}
