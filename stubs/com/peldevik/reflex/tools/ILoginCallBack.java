// Stand-in for the overseas SDK's plug-in contract (com.peldevik.reflex.tools): a plug-in's login answer.
package com.peldevik.reflex.tools;

import java.util.HashMap;

public interface ILoginCallBack {
    void loginResult(boolean ok, String uid, String token, HashMap<String, String> ext);
}
