/*
 * Holds process-wide SDK info in a lazily created singleton: the three device ids stored under the
 * MSA_* keys, two public version strings, and the PointDataProxy registered by the host.
 */
package com.tormerel.jtlyanalytics.plugin.point;

import java.util.HashMap;

public class SDKInfoCache {
    private static SDKInfoCache instance;
    public static final String VAID = "MSA_VAID";
    public static final String AAID = "MSA_AAID";
    public static final String OAID = "MSA_OAID";
    private HashMap<String, String> map;
    public String sdkVersion;
    public String SDK_BUILD_VERSION;
    private PointDataProxy pointDataProxy;

    private SDKInfoCache() {
        map = new HashMap<>();
    }

    public static SDKInfoCache getInstance() {
        // The null check is unsynchronized, so two threads calling this at first use could each
        // create an instance.
        if (instance == null) {
            instance = new SDKInfoCache();
        }
        return instance;
    }

    public HashMap<String, String> getMSADeviceId() {
        // Returns the live map, so changes made by a caller alter the cache itself.
        return map;
    }

    public void initDeviceIdentity(String aaid, String oaid, String vaid) {

        // Each call overwrites all three entries, including any stored as null.
        map.put(OAID, oaid);
        map.put(VAID, vaid);
        map.put(AAID, aaid);
    }

    public PointDataProxy getPointDataProxy() {
        return pointDataProxy;
    }

    public void setPointDataProxy(PointDataProxy pointDataProxy) {
        this.pointDataProxy = pointDataProxy;
    }
}
