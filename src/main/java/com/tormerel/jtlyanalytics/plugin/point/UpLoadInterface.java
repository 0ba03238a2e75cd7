/*
 * Defines the reporting calls each analytics plugin implements. init runs first, then login,
 * payment, registration, role and custom events are each forwarded with the caller's Context.
 */
package com.tormerel.jtlyanalytics.plugin.point;

import android.content.Context;

import com.tormerel.jtlyanalytics.plugin.point.entity.ActionData;
import com.tormerel.jtlyanalytics.plugin.point.entity.UserExtraData;

import java.util.HashMap;

public interface UpLoadInterface {
    void init(Context context);

    void loginPoint(Context context, String userId);

    void payPoint(Context context, ActionData data);

    void registPoint(Context context, String userId);

    void doPointRole(Context context, UserExtraData data);

    void doCustomizeEvent(Context context, String eventName, HashMap<String, Object> data);
}
