/*
 * Stores three device identifiers in a named SharedPreferences file and reads them back as a map
 * keyed by the public constants. A lazily created singleton does both, and both methods are
 * synchronized on it. Both calls pass the static Application as context, so initMiit must run
 * before either of them.
 */
package com.unity3d.utils;

import android.app.Application;
import android.text.TextUtils;

import com.torrevan.baselib.utils.SharedPreferencesUtils;

import java.util.HashMap;

public class MSADeviceIdUtil {

    public static final String OAID = "MSA_OAID";
    public static final String VAID = "MSA_VAID";
    public static final String AAID = "MSA_AAID";

    private static MSADeviceIdUtil instance;
    private final String XML_FILE_NAME = "edfadeviceids";
    private HashMap<String, String> map = null;

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized MSADeviceIdUtil getInstance() {
        if (null == instance) {
            instance = new MSADeviceIdUtil();
        }
        return instance;
    }

    private static Application application;

    public static void initMiit(Application context) {
        application = context;
    }

    /**
     * Null or empty values are skipped, so an id saved earlier is kept rather than overwritten
     * with nothing.
     */
    public synchronized void saveMSADeviceId(String deviceOAID, String deviceVAID, String deviceAAID) {

        if (!TextUtils.isEmpty(deviceOAID)) {
            SharedPreferencesUtils.saveValueToXML(application, XML_FILE_NAME, OAID, deviceOAID);
        }
        if (!TextUtils.isEmpty(deviceVAID)) {
            SharedPreferencesUtils.saveValueToXML(application, XML_FILE_NAME, VAID, deviceVAID);
        }
        if (!TextUtils.isEmpty(deviceAAID)) {
            SharedPreferencesUtils.saveValueToXML(application, XML_FILE_NAME, AAID, deviceAAID);
        }
    }

    /**
     * Builds a new map on every call and replaces the field with it. All three keys are always
     * present, and an id never saved holds whatever the preferences helper returns for a missing
     * key.
     */
    public synchronized HashMap<String, String> getMSADeviceId() {
        map = new HashMap<>();
        String deviceOAID = SharedPreferencesUtils.getStringValueFormXML(application, XML_FILE_NAME, OAID);
        String deviceVAID = SharedPreferencesUtils.getStringValueFormXML(application, XML_FILE_NAME, VAID);
        String deviceAAID = SharedPreferencesUtils.getStringValueFormXML(application, XML_FILE_NAME, AAID);

        map.put(OAID, deviceOAID);
        map.put(VAID, deviceVAID);
        map.put(AAID, deviceAAID);
        return map;
    }
}
