/*
 * Receives update-check results from the Huawei update SDK and, when the result intent carries an
 * ApkUpgradeInfo, shows the SDK's update dialog on the current Unity activity and logs the status
 * fields. The market and store callbacks are left empty, so those outcomes are ignored.
 */
package com.sylelin.huaweihandle;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.huawei.hms.jos.JosApps;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

import java.io.Serializable;
import java.lang.reflect.Field;

public class UpdateCallBack implements CheckUpdateCallBack {
    // Reads the current Unity activity via reflection; null when Unity is not present.
    static Activity getActivity() {
        try {
            Class<?> clazz = Class.forName("com.unity3d.player.UnityPlayer");
            Field f = clazz.getDeclaredField("currentActivity");
            // currentActivity is read as a static field, so the object passed to get is ignored
            // and the class object only fills that argument.
            return (Activity) f.get(clazz);
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchFieldException e) {
            return null;
        }
    }

    @Override
    public void onMarketInstallInfo(Intent intent) {

    }

    @Override
    public void onMarketStoreError(int responseCode) {

    }

    @Override
    public void onUpdateInfo(Intent intent) {
        if (intent != null) {
            // Missing extras fall back to -1 or false, so a -1 in the log means the SDK did not
            // supply that value.
            int status = intent.getIntExtra("status", -1);
            int failcause = intent.getIntExtra("failcause", -1);
            String destMsg = intent.getStringExtra("failreason");
            Serializable info = intent.getSerializableExtra("updatesdk_update_info");
            boolean isExit = intent.getBooleanExtra("compulsoryUpdateCancel", false);
            int buttonstatus = intent.getIntExtra("buttonstatus", -1);
            // Only an ApkUpgradeInfo payload opens the dialog; a null or differently typed payload
            // leaves the callback with no effect.
            if (info instanceof ApkUpgradeInfo) {
                ApkUpgradeInfo updateInfo = (ApkUpgradeInfo) info;
                JosApps.getAppUpdateClient(getActivity()).showUpdateDialog(getActivity(), updateInfo, false);
                updateInfo.toString();
                Log.e("HUAWEIUPDATE","onUpdateInfo status: " + status + ",failcause: " + failcause + ",isExit: " + isExit + ",updateInfo: "+info.toString());
            }
        }

    }

    @Override
    public void onUpdateStoreError(int responseCode) {

    }

}
