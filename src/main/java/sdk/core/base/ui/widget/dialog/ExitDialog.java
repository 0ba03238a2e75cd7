/*
 * Asks the player to confirm leaving the game and records analytics around that choice. initData
 * starts a time statistic keyed "UI-LGAE", and both buttons end it through recordExitStat. Cancel
 * then dismisses the dialog, while confirm resets the user session and ends the process from the
 * click event's save callback.
 */
package sdk.core.base.ui.widget.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.torrevan.baselib.utils.GetResUtils;
import com.torrevan.baselib.view.BaseDialog;
import com.torrevan.logic.login.ui.activity.WebManagerCenterActivity;
import com.tormerel.jtlyanalytics.Point;
import com.tormerel.jtlyanalytics.plugin.point.entity.ClickData;
import com.tormerel.jtlyanalytics.plugin.point.entity.TimeStatisticData;

import sdk.login.core.config.LoginConfig;
import sdk.login.core.data.UserSession;

public class ExitDialog extends BaseDialog implements View.OnClickListener {
    public final Activity activity;

    public Button cancelBtn;
    public Button confirmBtn;

    public ExitDialog(Activity activity) {
        super(activity,"ExitDialog");
        this.activity = activity;
        setLayoutByName("edf_exit_dialog", "edf_exit_dialog");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

         // Start mark paired with recordExitStat; the user id is read from UserSession at this
         // moment.
         Point.doTimeStatisc(activity,new TimeStatisticData("UI-LGAE",String.valueOf(UserSession.userId), System.currentTimeMillis()));
    }

    @Override
    public void initView() {
        cancelBtn = (Button) findViewId("edf_exit_cancel_btn");
        confirmBtn = (Button) findViewId("edf_exit_confirm_btn");
        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Button ids are resolved by resource name on each click and compared with the clicked
        // view's id.
        if (v.getId() == GetResUtils.getId(activity, "edf_exit_cancel_btn")) {//关闭
            Point.doCLICK(activity,new ClickData("EV-CK-LGAE-02",String.valueOf(UserSession.userId)));
                recordExitStat();
                dismiss();

        } else if (v.getId() == GetResUtils.getId(activity, "edf_exit_confirm_btn")) {//确认退出
            // The session is reset before the click event is built, so that event carries whatever
            // id UserSession holds after the reset.
            UserSession.resetState();
            recordExitStat();
             // System.exit(0) sits in the callback, so the process ends only when Point invokes
             // state(), not as soon as this call returns.
             Point.doCLICK(activity,new ClickData("EV-CK-LGAE-01",String.valueOf(UserSession.userId)), new Point.DataSaveCallBack() {
                @Override
                public void state() {
                    System.exit(0);
                }});

        }
    }
    /**
     * Closes the "UI-LGAE" statistic opened in initData, stamped with the current time.
     */
    private void recordExitStat(){
        Point.doTimeStatiscEnd(activity,"UI-LGAE",System.currentTimeMillis());
    }


    private void openWebPage(String url) {
        Intent intent = new Intent(activity, WebManagerCenterActivity.class);
        intent.putExtra("loadUrl", url);
        activity.startActivity(intent);
    }
}
