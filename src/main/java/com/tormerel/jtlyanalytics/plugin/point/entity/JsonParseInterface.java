/*
 * Contract for upload records: buildJson serialises, parseJson reads, getDataType and getShortName
 * label each record.
 */
package com.tormerel.jtlyanalytics.plugin.point.entity;

import org.json.JSONObject;

public interface JsonParseInterface {

    /**
     * 序列化数据
     */
    public abstract JSONObject buildJson();
    public abstract void parseJson(JSONObject jsonObj);
    public abstract String getDataType();
    public abstract String getShortName();



}
