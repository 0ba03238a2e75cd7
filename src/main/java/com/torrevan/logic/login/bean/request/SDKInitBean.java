/*
 * Device identifiers sent with the init request on top of the MRequestBase fields: IMSI, OAID, a
 * UUID, IMEI, Android ID, AAID, IDFA, IDFV and the user agent. Every value is stored exactly as
 * passed, so callers decide what an empty value means.
 */
package com.torrevan.logic.login.bean.request;

import com.torrevan.baselib.data.MRequestBase;

/**
 * <p>
 * Description:初始化接口传递的设备参数
 */
public class SDKInitBean extends MRequestBase {
    public String imsi;
    public String oaid;
    public String uuid;
    public String imei;
    public String androidId;
    public String aaid;
    public String idfa;
    public String idfv;
    public String userAgent;

    public SDKInitBean(String imsi, String oaid, String uuid, String imei, String androidId, String aaid, String idfa, String idfv, String userAgent) {
        this.imsi = imsi;
        this.oaid = oaid;
        this.uuid = uuid;
        this.imei = imei;
        this.androidId = androidId;
        this.aaid = aaid;
        this.idfa = idfa;
        this.idfv = idfv;
        this.userAgent = userAgent;
    }
}
