package com.torrevan.baselib;

public final class BuildConfig {
    @Deprecated
    public static final String APPLICATION_ID = "com.torrevan.baselib";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "";
    public static final boolean IS_DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.torrevan.baselib";
    public static final String LOG_DEV_HOST = "https://log-host.example";
    public static final String LOG_RELEASE_HOST = "https://log-host.example";
    public static final String LOG_TEST_HOST = "https://log-host.example";
    public static final String SDK_BACKUP_HOST = "https://sdk-host.example";
    public static final String SDK_DEV_HOST = "https://sdk-host.example";
    public static final String SDK_RELEASE_HOST = "https://sdk-host.example";
    public static final String SDK_TEST_HOST = "https://sdk-host.example";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public static final boolean isGrayVersion = false;
    public static final String sdkBuildNo = "202201181123";
    public static final String sdkVersion = "1.4.5";
}
