/*
 * Holds the size the captcha page reports once it has loaded, as a nested sdkView object with
 * integer width and height, exposed as public fields with plain getters.
 */
package com.torrevan.baselib.view.captcha.bean;

/**
 * The captcha page's "loaded" message, {"sdkView":{"width":..,"height":..}}.
 */
public class CaptchaLoadingSuccessBean {
    public SdkViewBean sdkView;

    public SdkViewBean getSdkView() {
        return sdkView;
    }

    public static class SdkViewBean {
        public int width;
        public int height;

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
