/*
 * Request body extending MRequestBase that carries a real-name id, a user id, an int interval, an
 * int limit type and an extension object.
 */
package com.torrevan.plugin.zenvario.bean;

import com.torrevan.baselib.data.MRequestBase;

// 防沉迷上报数据
public class TimeReportBean extends MRequestBase {

    public String realNameId;
    public String userId;
    /**
     * An int, with no unit fixed by this class.
     */
    public int intervalTs;
    public int limitType;
    public ExtendParamBean extendParam;

    public ExtendParamBean getExtendParam() {
        return extendParam;
    }

    public int getIntervalTs() {
        return intervalTs;
    }

    public int getLimitType() {
        return limitType;
    }

    public String getRealNameId() {
        return realNameId;
    }

    public String getUserId() {
        return userId;
    }

    public void setExtendParam(ExtendParamBean extendParam) {
        this.extendParam = extendParam;
    }

    public void setIntervalTs(int intervalTs) {
        this.intervalTs = intervalTs;
    }

    public void setLimitType(int limitType) {
        this.limitType = limitType;
    }

    public void setRealNameId(String realNameId) {
        this.realNameId = realNameId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Has no fields, so Gson would write it as {} when set and, by default, leave the key out when
     * extendParam is null.
     */
    public static class ExtendParamBean {

    }

}
