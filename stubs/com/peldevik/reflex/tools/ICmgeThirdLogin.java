// Stand-in for the overseas SDK's plug-in contract (com.peldevik.reflex.tools): a third-party login plug-in that the SDK loads by class name.
package com.peldevik.reflex.tools;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

public interface ICmgeThirdLogin {
    boolean init(Application application);

    void loginPrepare(ILoginCallBack loginCb, String[] params);

    View getButtonView(Activity act, int ctrlType);

    void autoMaticallLogin(Activity act);

    void setActivityResult(int iRequest, int iResult, Intent data);

    int getRequestCode();

    void onDestroy();
}
