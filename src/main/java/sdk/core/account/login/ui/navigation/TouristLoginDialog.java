/*
 * Guest-login notice with two buttons. Login records a click event, closes the dialog and asks
 * AccountApi for a guest login, passing the user id of this device's last guest account, or an
 * empty string when none is stored. Cancel records its own click event and only closes the dialog.
 */
package sdk.core.account.login.ui.navigation;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.torrevan.baselib.data.AccountBean;
import com.torrevan.baselib.utils.AccountHelper;
import com.torrevan.baselib.view.BaseDialog;
import com.torrevan.baselib.view.DialogManager;
import com.torrevan.logic.configs.LoginType;
import com.tormerel.jtlyanalytics.Point;
import com.tormerel.jtlyanalytics.plugin.point.entity.ClickData;

import gamesdk.login.core.api.AccountApi;
import sdk.login.core.data.UserSession;

/**
 * 游客登录提示框: tells the player what a guest account means. Login signs in as the last guest
 * account of this device (or a new one); cancel closes the notice.
 */
public class TouristLoginDialog extends BaseDialog implements View.OnClickListener {

    public final Activity activity;
    /** 游客登录 */
    public Button loginButton;
    /** 取消 */
    public Button cancelButton;

    public TouristLoginDialog(Activity activity, String callBack) {
        super(activity, "LoginTouristDialog");
        this.activity = activity;
        setLayoutByName("edf_tourist_login_dialog", "edf_tourist_login_dialog");
    }

    @Override
    public void initView() {
        loginButton = (Button) findViewId("edf_tourist_login_btn");
        cancelButton = (Button) findViewId("edf_tourist_cancel_btn");
        loginButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        if (v == loginButton) {
            // The event carries the current session's user id, which is 0 while no session is set,
            // because the field defaults to zero and resetState sets it to zero.
            Point.doCLICK(activity, new ClickData("EV-CK-LGGL-01", String.valueOf(UserSession.userId)));
            // The dialog is closed before the login starts, so it is gone whatever the login's
            // outcome.
            DialogManager.getInstance().finishDialog(this, "LoginTouristDialog");
            AccountBean tourist = AccountHelper.getLastTourist(activity, LoginType.TOURIST_LOGIN_TYPE);
            // String.valueOf turns the stored numeric id into text; with no stored guest account
            // the empty string is sent instead.
            AccountApi.touristLogin(activity, tourist != null ? String.valueOf(tourist.mUserId) : "");
        } else if (v == cancelButton) {
            // Cancel logs a separate event id with the same user id field.
            Point.doCLICK(activity, new ClickData("EV-CK-LGGL-02", String.valueOf(UserSession.userId)));
            DialogManager.getInstance().finishDialog(this, "LoginTouristDialog");
        }
    }
}
