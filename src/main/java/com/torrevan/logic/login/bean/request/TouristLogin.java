/*
 * Request parameters for a guest login: the device key sits inside a VisitorAccountParamsBean,
 * which is held in the visitorAccountParams field, so the key lies one level below the request's
 * own fields.
 */
package com.torrevan.logic.login.bean.request;

import com.torrevan.baselib.data.MRequestBase;

/**
 * <p>
 * Description:游客登录传递的参数
 */
public class TouristLogin extends MRequestBase {

    public VisitorAccountParamsBean visitorAccountParams;

    public TouristLogin(VisitorAccountParamsBean visitorAccountParams) {
        this.visitorAccountParams = visitorAccountParams;
    }

    public static class VisitorAccountParamsBean {
        public String deviceKey;

        public VisitorAccountParamsBean(String deviceKey) {
            this.deviceKey = deviceKey;
        }
    }
}
