// Stand-in for the MSA OAID SDK (com.bun.miitmdid.core.JLibrary): the real one loads the SDK's native library; here there is nothing to load.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {

    public static void InitEntry(Context context) {
    }
}
