/*
 * Keeps three device identifiers in a named SharedPreferences file and passes them to the
 * analytics SDKInfoCache. init stores the Application and starts a DeviceIdHelper request. saveIds
 * and getIds both depend on that stored Application: without it, saving does nothing and reading
 * returns empty strings. Access goes through a lazily created, synchronized singleton.
 */
package sdk.platform.core.module.device;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.bun.miitmdid.core.JLibrary;
import com.tormerel.jtlyanalytics.plugin.point.SDKInfoCache;
import com.torrevan.baselib.utils.SharedPreferencesUtils;

import sdk.account.login.impl.channel.DeviceIdHelper;

import java.util.HashMap;

public class DeviceIdStore {
    public static DeviceIdStore instance;

    public static final String aaidKey = "MSA_AAID";
    public static final String oaidKey = "MSA_OAID";
    public static final String vaidKey = "MSA_VAID";
    public final String prefsName = "edfadeviceids";
    /**
     * Rebuilt on every getIds call.
     */
    public HashMap<String, String> idCache = null;
    /**
     * Static and set only by init; it must be set before saveIds stores anything.
     */
    public static Application application = null;

    public DeviceIdStore() {

    }

    public static void init(Application app) {
        application = app;
        new DeviceIdHelper().requestDeviceIds(app.getApplicationContext());
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized DeviceIdStore getInstance() {
        if (instance == null) {
            instance = new DeviceIdStore();
        }
        return instance;
    }

    public static void initJLibrary(Context ctx){
        try{
            // Any exception from library initialization is printed and then ignored.
            JLibrary.InitEntry(ctx);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public synchronized void saveIds(String oaid, String vaid, String aaid) {

        if (application == null) {
            return;
        }

        // Null or empty ids are skipped, so a value stored earlier under that key is kept.
        if (!TextUtils.isEmpty(oaid)) {
            SharedPreferencesUtils.saveValueToXML(application, prefsName,
                    oaidKey, oaid);
        }
        if (!TextUtils.isEmpty(vaid)) {
            SharedPreferencesUtils.saveValueToXML(application, prefsName,
                    vaidKey, vaid);
        }
        if (!TextUtils.isEmpty(aaid)) {
            SharedPreferencesUtils.saveValueToXML(application, prefsName,
                    aaidKey, aaid);
        }
        // The analytics header reads the same ids from SDKInfoCache (its order: aaid, oaid, vaid).
        SDKInfoCache.getInstance().initDeviceIdentity(aaid, oaid, vaid);

    }

    public synchronized HashMap<String, String> getIds() {
        // The result always holds all three keys, with stored values or "" when application is
        // null.
        idCache = new HashMap<>();
        String oaid = "", vaid = "", aaid = "";
        if (application != null) {
            oaid = SharedPreferencesUtils.getStringValueFormXML(application, prefsName, oaidKey);
            vaid = SharedPreferencesUtils.getStringValueFormXML(application, prefsName, vaidKey);
            aaid = SharedPreferencesUtils.getStringValueFormXML(application, prefsName, aaidKey);
        }
        idCache.put(oaidKey, oaid);
        idCache.put(vaidKey, vaid);
        idCache.put(aaidKey, aaid);
        return idCache;
    }
}
