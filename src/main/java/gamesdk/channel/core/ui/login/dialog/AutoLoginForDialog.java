/*
 * Auto-login countdown. show() schedules loginTask on the main looper after LOGIN_DELAY_MS, and
 * the task starts a token login with the stored account's token, name and login type. The dialog
 * closes when AccountApi reports done. A tap on switch account before the delay ends removes the
 * pending task, closes the dialog and reports -1 with "switch account" through callback, so no
 * token login starts.
 */
package gamesdk.channel.core.ui.login.dialog;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torrevan.baselib.data.AccountBean;
import com.torrevan.baselib.view.BaseDialog;
import com.torrevan.baselib.view.DialogManager;

import gamesdk.login.core.api.AccountApi;

/**
 * 自动登录框: shows the stored account and logs in with its token after {@link #LOGIN_DELAY_MS},
 * unless the player taps switch account first, which answers {@link Callback#onResult} with -1.
 */
public class AutoLoginForDialog extends BaseDialog implements View.OnClickListener {

    public static final long LOGIN_DELAY_MS = 2000L;

    public interface Callback {
        void onResult(int requestCode, String error);
    }

    /**
     * Told when a token login has finished, whether it succeeded or not. The result itself goes to
     * the login callback.
     */
    public interface DoneCallback {
        void onDone();
    }

    public final Activity activity;
    public final AccountBean account;
    public final Callback callback;
    public TextView accountView;
    public Button switchButton;
    /**
     * The handler is bound to the main looper, so the delayed login runs on the UI thread
     * whichever thread calls show().
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable loginTask = new Runnable() {
        @Override
        public void run() {
            // The dialog stays open during the token login and closes only in onDone, which is
            // called whether the login succeeded or not.
            AccountApi.tokenLogin(activity, account.mUserToken, account.mUserName, account.mLoginType, new DoneCallback() {
                @Override
                public void onDone() {
                    DialogManager.getInstance().finishDialog(AutoLoginForDialog.this, "LoginAutoLoginDialog");
                }
            });
        }
    };

    public AutoLoginForDialog(Activity activity, AccountBean account, Callback callback) {
        super(activity, "LoginAutoLoginDialog");
        this.activity = activity;
        this.account = account;
        this.callback = callback;
        setLayoutByName("edf_auto_login_dialog", "edf_auto_login_dialog");
    }

    @Override
    public void initView() {
        accountView = (TextView) findViewId("edf_auto_login_account_tv");
        switchButton = (Button) findViewId("edf_auto_login_switch_btn");
        switchButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The stored user name fills the format placeholder of the login_auto_login_tips string.
        accountView.setText(String.format(mActivity.getString(findStringId("login_auto_login_tips")), account.mUserName));
    }

    @Override
    public void show() {
        super.show();
        // Posting after super.show() starts the countdown only once the dialog is shown, and each
        // call to show() posts another task.
        handler.postDelayed(loginTask, LOGIN_DELAY_MS);
    }

    @Override
    public void onClick(View v) {
        if (v == switchButton) {
            // Removing the task first stops a token login from starting after the player chose to
            // switch; once the task has already run, the removal has no effect.
            handler.removeCallbacks(loginTask);
            DialogManager.getInstance().finishDialog(this, "LoginAutoLoginDialog");
            // -1 marks a switch request rather than a login result, and the error text is fixed.
            callback.onResult(-1, "switch account");
        }
    }
}
