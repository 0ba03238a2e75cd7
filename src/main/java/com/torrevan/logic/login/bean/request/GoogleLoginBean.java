package com.torrevan.logic.login.bean.request;

import com.torrevan.baselib.data.MRequestBase;

/**
 * <p>
 * Description:google登录传递的参数
 */
public class GoogleLoginBean extends MRequestBase {

    /** The id that the sign-in handed back, for the server to verify. */
    public String token;

    public GoogleLoginBean(String token) {
        this.token = token;
    }
}
