/*
 * Request payload for a WeChat login. The caller first builds the nested holder with the two
 * WeChat account identifiers, openId and unionid, then passes it to the outer constructor. Both
 * classes expose public fields as well as plain getters and setters.
 */
package com.torrevan.logic.login.bean.request;

import com.torrevan.baselib.data.MRequestBase;

/**
 * <p>
 * Description:微信登录传递的参数
 */
public class WeChatLoginBean extends MRequestBase {

    public WechatAccountParamsBean wechatAccountParams;

    /**
     * Keeps the reference passed in, so later changes to that holder are seen through this
     * request.
     */
    public WeChatLoginBean(WechatAccountParamsBean wechatAccountParams) {
        this.wechatAccountParams = wechatAccountParams;
    }

    public WechatAccountParamsBean getWechatAccountParams() {
        return wechatAccountParams;
    }

    public void setWechatAccountParams(WechatAccountParamsBean wechatAccountParams) {
        this.wechatAccountParams = wechatAccountParams;
    }

    /**
     * Static nested, so it can be built without an outer instance; the constructor takes openId
     * then unionid, and since both are String a swapped order would not be caught.
     */
    public static class WechatAccountParamsBean {
        public WechatAccountParamsBean(String openId, String unionid) {
            this.openId = openId;
            this.unionid = unionid;
        }

        public String openId;
        public String unionid;

        public String getOpenId() {
            return openId;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public String getUnionid() {
            return unionid;
        }

        public void setUnionid(String unionid) {
            this.unionid = unionid;
        }
    }
}
