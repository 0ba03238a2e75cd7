// Stand-in for the MSA OAID SDK (com.bun.miitmdid.core.MdidSdk): hands the listener ids derived from this device's ANDROID_ID and the app's package.
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;

import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class MdidSdk {

    /** Answered at once: the ids are ready and the listener has them when this returns. */
    public static final int INIT_OK = 0;

    public int InitSdk(Context context, IIdentifierListener listener) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        final String device = androidId == null ? "" : androidId;
        final String app = context.getPackageName();
        listener.OnSupport(true, new IdSupplier() {
            @Override
            public String getOAID() {
                return id("oaid:" + device);
            }

            @Override
            public String getVAID() {
                return id("vaid:" + app + ":" + device);
            }

            @Override
            public String getAAID() {
                return id("aaid:" + app + ":" + device);
            }
        });
        return INIT_OK;
    }

    private static String id(String seed) {
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
