/*
 * Builds the JSON record for a top-up (delivery) event: the object from the attached
 * EventBaseData's buildJsonObj is extended with the action name, currency type, product id,
 * amount, game and channel order ids, and optionally an extension string. The product id and both
 * order ids start as "0" and the currency as "CNY", so fields that are never set still carry a
 * value. buildJson returns null if setEventBaseData was not called or a put fails.
 */
package com.tormerel.jtlyanalytics.plugin.point.event;

import android.text.TextUtils;

import com.tormerel.jtlyanalytics.plugin.point.entity.JsonParseInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 玩家充值上报
 */
public class UserDeliveryEventData implements JsonParseInterface {
    private static final String ACTION = "EV-Delivery";
    private EventBaseData eventBaseData;
    private String amountType = "CNY"; //充值货币类型（1 次货币字符串【可以为任意自定义值，例如：绑定元宝、跨服币等】）	1	string[50]
    private String buyProductId = "0"; //购买商品 ID	1	string[50
    /**
     * Unlike the string fields, this has no default. If it is left null, the zfMn key is dropped,
     * since JSONObject.put with a null value removes the mapping.
     */
    private Double zfMn; //充值金额（如果全游戏用一个货币单位，例如人民币，可不填，如果用游戏币来充值：则填写对应额人民币，否则 BI 统计会不准确）	1	double
    private String gameZfId = "0"; //游戏商订单号（如果没有，填：0）	1	string[50]
    private String sdkZfId = "0"; //渠道商订单号（SDK 自带的订单）	1	string[50]
    /**
     * Optional: buildJson writes ext only when it is non-null and non-empty, so an empty string
     * leaves the key out entirely.
     */
    private String ext;//拓展信息、存储额外信息的字符串（Json格式）	0	string[255]

    public void setEventBaseData(EventBaseData eventBaseData) {
        this.eventBaseData = eventBaseData;
    }

    public void setAmountType(String amountType) {
        this.amountType = amountType;
    }

    public void setBuyProductId(String buyProductId) {
        this.buyProductId = buyProductId;
    }

    public void setZfMn(Double zfMn) {
        this.zfMn = zfMn;
    }

    public void setGameZfId(String gameZfId) {
        this.gameZfId = gameZfId;
    }

    public void setSdkZfId(String sdkZfId) {
        this.sdkZfId = sdkZfId;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    @Override
    public String getDataType() {
        return "1";
    }

    @Override
    public String getShortName() {
        return "data";
    }

    @Override
    public JSONObject buildJson() {
        if (eventBaseData == null) return null;
        JSONObject json = eventBaseData.buildJsonObj();
        try {
// 		行为名称 EV-Delivery	1	string[50]
            json.put("action", ACTION);
// 		充值货币类型（1 次货币字符串【可以为任意自定义值，例如：绑定元宝、跨服币等】）	1	string[50]
            json.put("amountType", amountType);
// 		购买商品 ID	1	string[50
            json.put("buyProductId", buyProductId);
// 		充值金额（如果全游戏用一个货币单位，例如人民币，可不填，如果用游戏币来充值：则填写对应额人民币，否则 BI 统计会不准确）	1	double
            json.put("zfMn", zfMn);
// 		游戏商订单号（如果没有，填：0）	1	string[50]
            json.put("gameZfId", gameZfId);
// 		渠道商订单号（SDK 自带的订单）	1	string[50]
            json.put("sdkZfId", sdkZfId);
// 		拓展信息、存储额外信息的字符串（Json格式）	0	string[255]
            if (!TextUtils.isEmpty(ext))
                json.put("ext", ext);
            return json;

        } catch (JSONException e) {
            // The error is printed only, and the caller receives null rather than a partial
            // record.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void parseJson(JSONObject json) {

    }
}
