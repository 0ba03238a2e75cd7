// Stand-in for HMS Analytics (com.huawei.hms:hianalytics): keeps whether the SDK log was turned on.
package com.huawei.hms.analytics;

public class HiAnalyticsTools {

    public static boolean logEnabled;

    public static void enableLog() {
        logEnabled = true;
    }
}
