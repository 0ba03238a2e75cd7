/*
 * Runs a full-screen code-entry step for an email account. The constructor stores the account and
 * layout, and initView binds the views, shows the account in a formatted tip and starts a
 * 60-second countdown. The countdown writes the remaining seconds to timeView and, when it ends,
 * sets a fixed label, a highlight color and makes the view clickable. When the PassView reports
 * its input complete, a LoginEmailSettingPsdDialog opens for the same account. Back closes only
 * this dialog, while close finishes every dialog DialogManager holds.
 */
package sdk.core.base.ui.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrevan.baselib.view.BaseDialog;
import com.torrevan.baselib.view.DialogManager;
import com.torrevan.logic.view.PassView;

import java.util.Timer;
import java.util.TimerTask;

import sdk.login.core.config.LoginConfig;

/**
 * Email注册成功，获取验证码弹框
 */

public class LoginEmailInputCodeDialog extends BaseDialog implements View.OnClickListener {

    public Activity ownerActivity;
    /** 后退 */
    public ImageView backButton;
    /** 关闭按钮*/
    public ImageView closeButton;
    /** Logo标识 */
    public ImageView logoImage;
    /** 输入邮箱验证码 */
    public TextView tipsView;
    /** 邮箱显示 */
    public TextView phoneView;
    /** 时间显示 */
    public TextView timeView;
    /** 没收到验证码？*/
    public TextView needHelpView;
    /** 输入框 */
    public PassView passView;
    /** 显示时间是否重新获取 */
    public boolean resendReady =false;
    /** 毫秒时间 */
    public long countdownMillis = 60000;

    /**
     * Shown in the tip line only when non-empty, and passed unchanged to the password-setting
     * dialog.
     */
    public String account = "";

    /**
     * Cleared by CountTimer.onFinish when the countdown ends.
     */
    public boolean timerRunning = true;

    public LoginEmailInputCodeDialog(Activity activity,String account){
        super(activity,"LoginEmailInputCodeDialog");
        ownerActivity = activity;
        this.account = account;
        setLayoutByName("edf_login_verification_code_dialog","edf_login_verification_code_dialog");
    }


    @Override
    public void initView() {
        // Any failure while binding views dismisses the dialog rather than leaving it half set up.
        try {
            backButton = (ImageView) findViewId("verification_code_back");
            backButton.setOnClickListener(this);
            closeButton = (ImageView) findViewId("verification_code_close");
            closeButton.setOnClickListener(this);
            logoImage = (ImageView) findViewId("verification_code_logo");
            if(!LoginConfig.showLogo) {
                logoImage.setVisibility(View.GONE);
            }
            tipsView = (TextView) findViewId("verification_code_tips");
            tipsView.setText(findStringId("login_input_email_code"));
            phoneView = (TextView) findViewId("verification_code_phone");
            if(!TextUtils.isEmpty(account)) {
                // The string resource is used as a format pattern with the account as its single
                // argument.
                phoneView.setText(String.format(ownerActivity.getResources().getString(findStringId("login_send_code_phone")), account));
            }
            timeView = (TextView) findViewId("verification_code_time");
            needHelpView =(TextView) findViewId("verification_code_need_help");
            passView = (PassView) findViewId("verification_code_pass_view");
            passView.setOnFinishInput(new PassView.InputListener() {
                @Override
                public void onKeyboardShow() {

                }

                @Override
                public void onInputFinish() {
                    // Each completed input opens a new dialog on top, and this one stays open
                    // beneath it.
                    new LoginEmailSettingPsdDialog(ownerActivity, account).show();
                }

                @Override
                public void onKeyboardHide() {

                }
            });

            /**默认60秒倒计时*/
            new CountTimer(countdownMillis, 1000).start();
        }catch (Exception e){
            //出错时自动关闭dialog
            dismiss();
        }
    }



    @Override
    public void onClick(View v) {
        if(v == backButton){
            DialogManager.getInstance().finishDialog(this, "LoginEmailInputCodeDialog");
        }
        if(v == closeButton){
            DialogManager.getInstance().finishAllDialog();
        }
    }


    @Override
    public void show() {
        // The window is changed after super.show(). MATCH_PARENT width and height, a transparent
        // background and zero decor padding make the dialog fill the screen.
        super.show();

        WindowManager.LayoutParams dialogParams = getWindow().getAttributes();
        dialogParams.gravity = Gravity.CENTER;
        dialogParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getWindow().getDecorView().setPadding(0,0,0,0);
        getWindow().setAttributes(dialogParams);

    }

    @Override
    public void initData() {

    }

    /** 倒计时发送验证码*/
    public class CountTimer extends CountDownTimer {
        /**
         * With 60000 ms and a 1000 ms interval, onTick fires about once per second until time runs
         * out, and then onFinish runs once.
         */
        public CountTimer(long millisInFuture, long countDownInterval) {

            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
          // Replaces the seconds display with a fixed label. The color resource is read as a
          // string and parsed, and the view is made clickable.
          timeView.setText("\u91cd\u65b0\u53d1\u9001");
          timeView.setTextColor(Color.parseColor(ownerActivity.getResources().getString(findColorId("edf_color_yellow"))));
          timeView.setClickable(true);
          timerRunning = false;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            Log.e("test",millisUntilFinished +"---------");
            // Integer division truncates, so 59400 ms remaining shows "59S".
            timeView.setText(millisUntilFinished / 1000 + "S");
        }
    }


    /** 清空输入框 */
    private void resetPassInput(){
        // Empties the PassView entry.
        passView.clearPassword();
    }

    /** 打开键盘 */
    private void showKeyboard(final Activity activity, final EditText input) {
        input.setFocusable(true);
        input.setFocusableInTouchMode(true);
        input.requestFocus();

        // The soft keyboard is requested 300 ms after requestFocus, on a java.util.Timer thread,
        // rather than right away.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(input, 0);
            }
        }, 300);

    }

}
