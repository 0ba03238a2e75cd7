// Stand-in for Tencent MMKV (com.tencent:mmkv): its served AAR holds only Android native
// libraries, which can't load on this JVM. initialize makes the storage folder MMKV would use.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;

public class MMKV {

    private static String rootDir;

    public static String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        dir.mkdirs();
        rootDir = dir.getAbsolutePath();
        return rootDir;
    }
}
