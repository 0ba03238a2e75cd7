/*
 * Request payload for binding a mobile number: the MRequestBase fields plus a nested
 * mobileAccountParams object that holds the number and the SMS code in verifyKey, stored as
 * passed, without validation.
 */
package com.torrevan.logic.login.bean.request;

import com.torrevan.baselib.data.MRequestBase;

/**
 * <p>
 * Description:绑定手机号传递的参数
 */
public class BindPhoneCodeBean extends MRequestBase {

    public MobileAccountParamsBean mobileAccountParams;

    public BindPhoneCodeBean(MobileAccountParamsBean mobileAccountParams) {
        this.mobileAccountParams = mobileAccountParams;
    }

    public static class MobileAccountParamsBean {
        public String mobile;
        /** 短信验证码 */
        public String verifyKey;

        public MobileAccountParamsBean(String mobile, String verifyKey) {
            this.mobile = mobile;
            this.verifyKey = verifyKey;
        }
    }
}
