package com.torrevan.logic.login.bean.request;

import com.torrevan.baselib.data.MRequestBase;

/**
 * <p>
 * Description:Facebook登录传递的参数
 */
public class FaceBookLoginBean extends MRequestBase {

    /** The id that the sign-in handed back, for the server to verify. */
    public String token;

    public FaceBookLoginBean(String token) {
        this.token = token;
    }
}
