// Stand-in for Huawei HMS (jos and update sdk): the app update client. The stand-in has no app store,
// so the installed version is the newest: the check answers "no update" (status 3, no update
// info). The update dialog is a plain dialog naming the update.
package com.huawei.hms.jos;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        callBack.onUpdateInfo(new Intent().putExtra("status", 3));
    }

    public void showUpdateDialog(Activity activity, ApkUpgradeInfo info, boolean force) {
        new AlertDialog.Builder(activity).setTitle("Update").setMessage(info.toString())
                .setCancelable(!force).show();
    }
}
