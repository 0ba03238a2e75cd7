/*
 * Runnable that, when run, hands the JSONObject it was built with to b.b.
 */
package com.bytedance.applog;

import org.json.JSONObject;

public class l1 implements Runnable {
    public final m1 b;
    public final JSONObject a;

    public l1(m1 m, JSONObject object) {
        this.b = m;
        this.a = object;
    }

    @Override
    public void run() {
        this.b.b(this.a);
    }
}
