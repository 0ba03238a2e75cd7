package com.torrevan.baselib.data;

/**
 * How a web page wants to be shown, read from the "display_mode/&lt;digits&gt;" part of its URL
 * by AndroidSystemUtils.setDisplayModeValue.
 */
public class WebViewPositionBean {

    /** 1 portrait, otherwise landscape */
    private final int screenOrientation;
    /** 1 visible, otherwise hidden */
    private final int webUtilsBarVisible;
    /** 0 top, otherwise bottom */
    private final int webUtilsBarPosition;

    public WebViewPositionBean(int screenOrientation, int webUtilsBarVisible, int webUtilsBarPosition) {
        this.screenOrientation = screenOrientation;
        this.webUtilsBarVisible = webUtilsBarVisible;
        this.webUtilsBarPosition = webUtilsBarPosition;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    public int getWebUtilsBarVisible() {
        return webUtilsBarVisible;
    }

    public int getWebUtilsBarPosition() {
        return webUtilsBarPosition;
    }
}
