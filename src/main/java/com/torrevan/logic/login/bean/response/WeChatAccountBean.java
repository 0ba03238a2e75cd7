package com.torrevan.logic.login.bean.response;

import com.torrevan.baselib.https.bean.ResultBean;

/**
 * <p>
 * Description:微信授权返回的access_token数据。It is a ResultBean so that HttpManger hands a GET
 * answer without a server code to onFinish.
 */
public class WeChatAccountBean extends ResultBean<Object> {
    public String access_token;
    public String openid;
    public String unionid;
    public String errcode;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }
}
