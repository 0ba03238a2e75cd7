// Stand-in for HMS Analytics (com.huawei.hms:hianalytics): the report policies the code sets, each with its threshold in seconds.
package com.huawei.hms.analytics.type;

public enum ReportPolicy {
    ON_SCHEDULED_TIME_POLICY,
    ON_MOVE_BACKGROUND_POLICY;

    public long threshold;

    public void setThreshold(long threshold) {
        this.threshold = threshold;
    }
}
