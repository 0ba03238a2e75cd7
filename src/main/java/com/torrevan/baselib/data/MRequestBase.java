package com.torrevan.baselib.data;

import com.torrevan.baselib.https.bean.CommonBean;
import com.torrevan.baselib.utils.DeviceUtils;

/**
 * Base of every request body: the "common" block of device and app facts that the server and
 * HttpManger's captcha retry read.
 */
public class MRequestBase {

    public CommonBean common = DeviceUtils.getCommonBean();
}
