package com.torrevan.baselib.utils;

import android.content.Context;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The SDK's settings that ship with the game in the asset file edf_config.properties.
 */
public class AssetsUtils {

    public static final String CONFIG_FILE = "edf_config.properties";

    private static Properties load(Context context) {
        Properties props = new Properties();
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            props.load(in);
        } catch (Exception e) {
            return null;
        }
        return props;
    }

    /**
     * The channel id (key CHANNEL_SORT_ID), or "" when the file or key is missing.
     */
    public static String getChannelSortId(Context context) {
        Properties props = load(context);
        return props == null ? "" : props.getProperty("CHANNEL_SORT_ID", "");
    }

    /**
     * The agreement settings EDF_ISPROTOCOL, PRIVACY_AGREEMENT_URL and USER_AGREEMENT_URL, or
     * null when the file or the EDF_ISPROTOCOL key is missing.
     */
    public static Map<String, String> getPrivacyParams(Context context) {
        Properties props = load(context);
        if (props == null || props.getProperty("EDF_ISPROTOCOL") == null) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        for (String key : new String[]{"EDF_ISPROTOCOL", "PRIVACY_AGREEMENT_URL", "USER_AGREEMENT_URL"}) {
            params.put(key, props.getProperty(key));
        }
        return params;
    }
}
