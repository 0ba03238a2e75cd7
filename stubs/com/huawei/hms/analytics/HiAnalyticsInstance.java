// Stand-in for HMS Analytics (com.huawei.hms:hianalytics): keeps the events, user id and report policies it was told.
package com.huawei.hms.analytics;

import android.os.Bundle;

import com.huawei.hms.analytics.type.ReportPolicy;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HiAnalyticsInstance {

    /** Events in order: name and parameters. */
    public final List<Map.Entry<String, Bundle>> events = Collections.synchronizedList(new ArrayList<Map.Entry<String, Bundle>>());
    public String userId;
    public Set<ReportPolicy> reportPolicies;

    public void setUserId(String id) {
        userId = id;
    }

    public void onEvent(String eventId, Bundle params) {
        events.add(new AbstractMap.SimpleEntry<>(eventId, params));
    }

    public void setReportPolicies(Set<ReportPolicy> policies) {
        reportPolicies = policies;
    }
}
