/*
 * Request for the real-name notice text; it sends the version of the text already held locally.
 */
package com.torrevan.plugin.zenvario.bean;

import com.torrevan.baselib.data.MRequestBase;

// 实名制文案请求
public class RealNameTextInitBean extends MRequestBase {

    public String version;//本地文案版本号

    public void setVersion(String version) {
        this.version = version;
    }
}
