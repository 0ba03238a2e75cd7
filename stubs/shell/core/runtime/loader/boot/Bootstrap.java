// Stand-in for the app-protection loader that a protected build unpacks the SDK's code with.
// Here the code is already loaded, so init only records the context it was handed.
package shell.core.runtime.loader.boot;

import android.content.Context;

public class Bootstrap {

    private static Context context;

    public static void init(Context base) {
        context = base;
    }
}
