package com.torrevan.logic.login.bean.response;

import com.torrevan.baselib.https.bean.ResultBean;

/**
 * <p>
 * Description:微信用户信息。It is a ResultBean so that HttpManger hands a GET answer without a
 * server code to onFinish.
 */
public class WeChatUserInfoBean extends ResultBean<Object> {
    public String nickname;

    public String getNickname() {
        return nickname;
    }
}
