/*
 * Process-wide singleton that keeps a stack of open dialogs and times how long named dialogs are
 * shown, sending start and end times to the Point analytics API. BaseDialog.onCreate calls
 * addDialog, which pushes the dialog and records its start time. finishDialog and finishAllDialog
 * dismiss dialogs and send the matching end events. Only the fixed names listed in startTimeUpdate
 * and endTimeUpdate have event codes; other names are still stacked and kept in startTimeMap, but
 * nothing is reported for them. The stack, startTimeMap and uiShowTimeCount have no locking beyond
 * the creation of the singleton.
 */
package com.torrevan.baselib.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Process;

import com.torrevan.baselib.log.LogUtils;
import com.torrevan.baselib.view.captcha.util.ConstantUtils;
import com.tormerel.jtlyanalytics.Point;
import com.tormerel.jtlyanalytics.plugin.point.entity.TimeStatisticData;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

public class DialogManager {
    /**
     * The field is volatile so that the double-checked lock in getInstance publishes a fully built
     * instance to other threads.
     */
    public static volatile DialogManager sInstance;
    /**
     * Created by the first addDialog call and null until then; each method that reads it checks
     * for null.
     */
    public Stack<Dialog> mDialogStack;

    public DialogManager() {
    }

    public static DialogManager getInstance() {
        if (sInstance == null) {
            synchronized (DialogManager.class) {
                if (sInstance == null) {
                    sInstance = new DialogManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * The last activity passed to addDialog. Every analytics call uses it as its context,
     * including calls that end a dialog belonging to another activity.
     */
    public Activity mActivity;

    /**
     * Maps a dialog name to its show start time and keeps insertion order for finishAllDialog. A
     * second dialog with the same name overwrites the first entry.
     */
    public LinkedHashMap<String, Long> startTimeMap = new LinkedHashMap<>();

    /**
     * Holds the shown duration from the last finishDialog call. finishAllDialog may change it and
     * then resets it to 0.
     */
    public long uiShowTimeCount = 0;


    public void addDialog(Activity activity, Dialog dialog, String dialogName) {
        if (mDialogStack == null) {
            mDialogStack = new Stack<>();
        }
        mActivity = activity;
        mDialogStack.add(dialog);
        // The same timestamp is stored in startTimeMap and reported to analytics, so the start and
        // end records for a name line up.
        long startTime = System.currentTimeMillis();
        startTimeMap.put(dialogName, startTime);
        startTimeUpdate(dialogName, startTime);
    }

    public Dialog currentDialog() {
        if (mDialogStack != null && !mDialogStack.isEmpty()) {
            // The top of the stack is the dialog added most recently.
            return mDialogStack.lastElement();
        }
        return null;
    }

    public void finishAllDialog() {
        if (mDialogStack != null) {
            // Dismisses every dialog in the stack, including ones already closed, before the stack
            // is cleared.
            for (int i = 0, size = mDialogStack.size(); i < size; i++) {
                if (mDialogStack.get(i) != null) {
                    mDialogStack.get(i).dismiss();
                }
            }
            mDialogStack.clear();
            // Each name still being timed gets an end event with its own current-time reading.
            // uiShowTimeCount changes only when it is non-zero; for example, 2000 with endTime
            // 10000 becomes 8000. It is set to 0 after the loop.
            for (Map.Entry<String, Long> entry : startTimeMap.entrySet()) {
                long endTime = System.currentTimeMillis();
                LogUtils.d("uiShowTimeCount=" + uiShowTimeCount);
                long showTime = endTime - uiShowTimeCount;
                if (uiShowTimeCount != 0) {
                    uiShowTimeCount = showTime;
                }
                LogUtils.d("endTime=" + endTime);
                endTimeUpdate(entry.getKey(), endTime);
            }
            startTimeMap.clear();
        }
        uiShowTimeCount = 0;
    }

    /**
     * Removes the dialog from the stack if it is there, dismisses it and reports its end. For a
     * name that was never added, startTimeMap.get returns null and unboxing it throws; the catch
     * logs the error and skips the end event and the map removal.
     */
    public void finishDialog(Dialog dialog, String dialogName) {
        if (dialog != null) {
            if (mDialogStack != null && mDialogStack.contains(dialog)) {
                mDialogStack.remove(dialog);
            }
            dialog.dismiss();
            try {
                long startTime = startTimeMap.get(dialogName);
                long endTime = System.currentTimeMillis();
                // Shown time is the end time minus the start time; for example, a start of 1000
                // and a current time of 4500 give 3500 ms.
                uiShowTimeCount = endTime - startTime;
                endTimeUpdate(dialogName, endTime);
                startTimeMap.remove(dialogName);
            } catch (Exception e) {
                LogUtils.d("finishDialog==" + e);
                e.printStackTrace();
            }

        }
    }

    /**
     * Each known name maps to one event code, and the start event carries ConstantUtils.USER_ID as
     * text. Names must match exactly, including case.
     */
    private void startTimeUpdate(String dialogName, long startTime) {
        long userId = ConstantUtils.USER_ID;
        if (dialogName.equals("LoginAccountEmailDialog")) {
            Point.doTimeStatisc(mActivity, new TimeStatisticData("UI-LGPW", String.valueOf(userId), startTime));
        }
        if (dialogName.equals("LoginAccountListDialog")) {
            Point.doTimeStatisc(mActivity, new TimeStatisticData("UI-LGLH", String.valueOf(userId), startTime));
        }
        if (dialogName.equals("LoginAutoLoginDialog")) {
            Point.doTimeStatisc(mActivity, new TimeStatisticData("UI-LGSC", String.valueOf(userId), startTime));
        }
        if (dialogName.equals("LoginOtherLoginDialog")) {
            Point.doTimeStatisc(mActivity, new TimeStatisticData("UI-LGOT", String.valueOf(userId), startTime));
        }
        if (dialogName.equals("LoginOtherNumberDialog")) {
            Point.doTimeStatisc(mActivity, new TimeStatisticData("UI-LGPN", String.valueOf(userId), startTime));
        }
        if (dialogName.equals("LoginSignUpNowDialog")) {
            Point.doTimeStatisc(mActivity, new TimeStatisticData("UI-RGPW", String.valueOf(userId), startTime));
        }
        if (dialogName.equals("LoginVerificationCodeDialog")) {
            Point.doTimeStatisc(mActivity, new TimeStatisticData("UI-LGCD", String.valueOf(userId), startTime));
        }
        if (dialogName.equals("PrivacyDialog")) {
            Point.doTimeStatisc(mActivity, new TimeStatisticData("UI-LGAP", String.valueOf(userId), startTime));
        }
        if (dialogName.equals("ExitDialog")) {
            Point.doTimeStatisc(mActivity, new TimeStatisticData("UI-LGAE", String.valueOf(userId), startTime));
        }
        if (dialogName.equals("LoginTouristDialog")) {
            Point.doTimeStatisc(mActivity, new TimeStatisticData("UI-LGGL", String.valueOf(userId), startTime));
        }
        if (dialogName.equals("ConfirmDialog")) {
            Point.doTimeStatisc(mActivity, new TimeStatisticData("UI-LGDH", String.valueOf(userId), startTime));
        }
        if (dialogName.equals("TimeLimitDetailsDialog")) {
            Point.doTimeStatisc(mActivity, new TimeStatisticData("UI-FSLD", String.valueOf(userId), startTime));
        }
        if (dialogName.equals("LoginSignUpSuccessDialog")) {
            Point.doTimeStatisc(mActivity, new TimeStatisticData("UI-RGRS", String.valueOf(userId), startTime));
        }
    }

    /**
     * Uses the same name-to-code table as startTimeUpdate, so each end event closes the start
     * event with the same code.
     */
    private void endTimeUpdate(String dialogName, long endTime) {
        if (dialogName.equals("LoginAccountEmailDialog")) {
            Point.doTimeStatiscEnd(mActivity, "UI-LGPW", endTime);
        }
        if (dialogName.equals("LoginAccountListDialog")) {
            Point.doTimeStatiscEnd(mActivity, "UI-LGLH", endTime);
        }
        if (dialogName.equals("LoginAutoLoginDialog")) {
            Point.doTimeStatiscEnd(mActivity, "UI-LGSC", endTime);
        }
        if (dialogName.equals("LoginOtherLoginDialog")) {
            Point.doTimeStatiscEnd(mActivity, "UI-LGOT", endTime);
        }
        if (dialogName.equals("LoginOtherNumberDialog")) {
            Point.doTimeStatiscEnd(mActivity, "UI-LGPN", endTime);
        }
        if (dialogName.equals("LoginSignUpNowDialog")) {
            Point.doTimeStatiscEnd(mActivity, "UI-RGPW", endTime);
        }
        if (dialogName.equals("LoginVerificationCodeDialog")) {
            Point.doTimeStatiscEnd(mActivity, "UI-LGCD", endTime);
        }
        if (dialogName.equals("PrivacyDialog")) {
            Point.doTimeStatiscEnd(mActivity, "UI-LGAP", endTime);
        }
        if (dialogName.equals("ExitDialog")) {
            Point.doTimeStatiscEnd(mActivity, "UI-LGAE", endTime);
        }
        if (dialogName.equals("LoginTouristDialog")) {
            Point.doTimeStatiscEnd(mActivity, "UI-LGGL", endTime);
        }
        if (dialogName.equals("ConfirmDialog")) {
            Point.doTimeStatiscEnd(mActivity, "UI-LGDH", endTime);
        }
        if (dialogName.equals("TimeLimitDetailsDialog")) {
            Point.doTimeStatiscEnd(mActivity, "UI-FSLD", endTime);
        }
        if (dialogName.equals("LoginSignUpSuccessDialog")) {
            Point.doTimeStatiscEnd(mActivity, "UI-RGRS", endTime);
        }
    }

    public int getDialogStackSize() {
        // Returns 0 both before any dialog has been added and after the stack has been emptied.
        return mDialogStack != null ? mDialogStack.size() : 0;
    }

    /**
     * Finishes all dialogs first so their end events are sent before the process is terminated.
     */
    public void exitApp() {
        try {
            finishAllDialog();
            System.exit(0);
            Process.killProcess(Process.myPid());
        } catch (Exception e) {
            LogUtils.e("Exit exception", e);
        }
    }
}
