/*
 * Request payload for QQ login: the MRequestBase fields plus a nested qqAccountParams object that
 * carries the access token unchanged.
 */
package com.torrevan.logic.login.bean.request;

import com.torrevan.baselib.data.MRequestBase;

/**
 * <p>
 * Description:QQ登录传递的参数
 */
public class QqLoginBean extends MRequestBase {

    public QqAccountParamsBean qqAccountParams;

    public QqLoginBean(QqAccountParamsBean qqAccountParams) {
        this.qqAccountParams = qqAccountParams;
    }

    public static class QqAccountParamsBean {
        public String accessToken;

        public QqAccountParamsBean(String accessToken) {
            this.accessToken = accessToken;
        }
    }
}
