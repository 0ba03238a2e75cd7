/*
 * Shows a phone verification-code screen. A JSON argument string gives the phone number and
 * decides whether a finished code binds the phone or logs in. Construction inflates the layout,
 * wires the listeners and at once starts a 60-second resend countdown. When PassView reports a
 * finished code, submitCode sends it through AccountApi, and the shared resultCallback stops the
 * countdown on 1 or clears the input on 0. Tapping the countdown text asks for a fresh code, and
 * only a reply of 2 restarts the countdown.
 */
package com.torrevan.logic.login.ui.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrevan.baselib.utils.AndroidSystemUtils;
import com.torrevan.baselib.utils.GetResUtils;
import com.torrevan.baselib.utils.ToastUtils;
import com.torrevan.baselib.view.captcha.CaptchaLimitingManager;
import com.torrevan.logic.login.bean.request.SendVerifyCode;
import com.torrevan.logic.view.PassView;
import com.tormerel.jtlyanalytics.Point;
import com.tormerel.jtlyanalytics.plugin.point.entity.ClickData;

import sdk.login.core.data.UserSession;
import gamesdk.login.core.api.AccountApi;
import gamesdk.login.core.api.LoginUiHelper;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckCodeView extends LinearLayout implements View.OnClickListener {
    /**
     * Current countdown; startTimer replaces it each time and stopTimer sets it to null.
     */
    public CodeCountDown countDown = null;
    /**
     * 60 * 1000 = 60000 ms in total, ticking every 1000 ms, so the countdown shows about 60 steps.
     */
    public long countDownMillis = 60 * 1000;

    public TextView phoneView;
    public TextView needHelpView;
    public TextView timeView;

    public Context context;

    public String phoneNumber;

    public boolean isBinding;

    public PassView passView;

    /**
     * Used by both bindPhone and mobileLogin. On 1 the countdown stops, on 0 the typed code is
     * cleared so it can be entered again, and any other value does nothing.
     */
    public ResultCallback resultCallback = new ResultCallback() {
        @Override
        public void result(int result) {
            switch (result) {
                case 1:
                    stopTimer();
                    break;
                case 0:
                    clearInput();
                    break;
                default:
                    break;
            }
        }
    };

    public CheckCodeView(Context context, String value) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(GetResUtils.getLayoutId(context, "edf_login_verification_code_dialog"), null, false);
        // The context is stored before initViews, which looks up ids through this.context.
        // parseArguments runs before initViews so the phone number is ready to display.
        this.context = context;
        parseArguments(value);
        initViews(contentView, context);
        addView(contentView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void setupInput() {
        // In landscape with an Activity context, the keyboard callbacks move the window decor
        // view's bottom padding to 150 dp over 200 ms, and back to 0 when the keyboard hides. A
        // finished code is submitted at once.
        passView.setOnFinishInput(new PassView.InputListener() {
            @Override
            public void onKeyboardShow() {
                if (LoginUiHelper.isLandscape(context) && context instanceof Activity) {
                    Activity activity = (Activity) context;
                    // ObjectAnimator given a single end value reads the start value through
                    // getPadding, so PaddingTarget needs both the getter and the setter.
                    ObjectAnimator.ofInt(new PaddingTarget(activity.getWindow().getDecorView()), "Padding", (int) LoginUiHelper.dpToPx(activity, 150)).setDuration(200).start();
                }
            }

            @Override
            public void onKeyboardHide() {
                if (LoginUiHelper.isLandscape(context) && context instanceof Activity) {
                    Activity activity = (Activity) context;
                    ObjectAnimator.ofInt(new PaddingTarget(activity.getWindow().getDecorView()), "Padding", (int) LoginUiHelper.dpToPx(activity, 0)).setDuration(200).start();
                }
            }

            @Override
            public void onInputFinish() {
                submitCode();
            }
        });
    }

    private void parseArguments(String value) {
        try {
            JSONObject jsonObject = new JSONObject(value);
            // "type" 14 selects bindPhone and 1 selects mobileLogin. A missing type gives 0,
            // which leaves the default false. Malformed JSON leaves phoneNumber null.
            int type = jsonObject.optInt("type");
            if (14 == type) {
                isBinding = true;
            } else if (1 == type) {
                isBinding = false;
            }
            phoneNumber = jsonObject.optString("phoneNumber");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Target for ObjectAnimator's "Padding" property; moves the given view's bottom padding.
    public static class PaddingTarget {
        public View view;

        public PaddingTarget(View view) {
            this.view = view;
        }

        public int getPadding() {
            Log.i("LYSDK", "getPaddingBottom === " + view.getPaddingBottom());
            return view.getPaddingBottom();
        }

        /**
         * This sets all four paddings: left, top and right become 0 while bottom takes the
         * animated value.
         */
        public void setPadding(int value) {
            view.setPadding(0, 0, 0, value);
            Log.i("LYSDK", "sePadding === ");
        }
    }

    private void clearInput() {
        passView.clearPassword();
    }

    private void submitCode() {
        String code = passView.getStrPassword();
        // The network check comes before any request. When offline, it only shows a toast and
        // keeps the typed code.
        if (!AndroidSystemUtils.isNetworkConnected(context)) {
            ToastUtils.show(context, context.getString(GetResUtils.getStringId(context, "network_disconnect_tips")));
            return;
        }
        // isBinding becomes true only for type 14; any other parsed type leaves it false, so the
        // code goes to mobileLogin.
        if (isBinding) {
            AccountApi.bindPhone(context, phoneNumber, code, resultCallback);
        } else {
            AccountApi.mobileLogin(context, phoneNumber, code, resultCallback);
        }
    }

    @Override
    public void onClick(View v) {
        // timeView also serves as the resend button. Each countdown tick makes it unclickable, and
        // onFinish makes it clickable again.
        if (v == timeView) {
            sendCode();
        } else if (v == needHelpView) {
            // The click is logged with the current user id before CaptchaLimitingManager's web
            // flow is opened.
            Point.doCLICK(context, new ClickData("EV-CK-LGCD-02", String.valueOf(UserSession.userId)));
            CaptchaLimitingManager.getInstance().toWebServer(context);
        }
    }

    private void sendCode() {
        // The request is built with the "LOGIN" tag and the parsed phone number, and the click is
        // logged before the request is sent.
        SendVerifyCode verifyCode = new SendVerifyCode("LOGIN", phoneNumber);
        Point.doCLICK(context, new ClickData("EV-CK-LGCD-01", String.valueOf(UserSession.userId)));
        AccountApi.sendVerifyCode(context, verifyCode, 2, new ResultCallback() {
            @Override
            public void result(int result) {
                switch (result) {
                    // Only result 2 starts a new countdown; any other result leaves the resend
                    // text as it was.
                    case 2:
                        startTimer();
                        break;
                    default:
                        break;
                }
            }
        });
    }


    private void initViews(View contentView, Context context) {
        try {
            // Any failure during the lookups below is caught and printed, which can leave later
            // fields null.
            phoneView = contentView.findViewById(GetResUtils.getId(this.context, "verification_code_phone"));
            timeView = contentView.findViewById(GetResUtils.getId(this.context, "verification_code_time"));
            timeView.setOnClickListener(this);
            // The phone line is filled from the "login_send_code_phone" format only when a number
            // was parsed.
            if (!TextUtils.isEmpty(phoneNumber)) {
                String sendCodePhone = String.format(context.getResources().getString(GetResUtils.getStringId(context, "login_send_code_phone")), phoneNumber);
                phoneView.setText(sendCodePhone);
            }
            passView = contentView.findViewById(GetResUtils.getId(this.context, "verification_code_pass_view"));
            setupInput();
            needHelpView = contentView.findViewById(GetResUtils.getId(this.context, "verification_code_need_help"));
            needHelpView.setOnClickListener(this);
            // The first countdown starts here, at construction, without this view sending a
            // request.
            countDown = new CodeCountDown(timeView, countDownMillis, 1000);
            countDown.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startTimer() {
        // Sets the text colour back to black-grey, replacing the yellow that onFinish applies.
        timeView.setTextColor(Color.parseColor(context.getResources().getString(GetResUtils.getColorId(context, "edf_color_black_grey"))));
        countDown = new CodeCountDown(timeView, countDownMillis, 1000L);
        countDown.start();
    }

    private void stopTimer() {
        // The null check means only the first call after a start cancels anything; later calls do
        // nothing.
        if (null != countDown) {
            countDown.stop();
            countDown = null;
        }
    }

    /**
     * An inner class, so it can reach the outer context for resources. It holds the TextView
     * weakly, and when that view is gone a tick or finish only cancels the timer.
     */
    public class CodeCountDown extends CountDownTimer {

        public WeakReference<TextView> textRef;

        public CodeCountDown(TextView textView, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            textRef = new WeakReference<>(textView);
        }

        public void stop() {
            this.cancel();
        }

        @Override
        public void onFinish() {
            TextView textView = textRef.get();
            if (textView == null) {
                stop();
                return;
            } else {
                // On finish, the resend label shows the retry text, becomes clickable again, loses
                // its background and turns yellow.
                textView.setText(GetResUtils.getStringId(context, "login_retry_send_code"));
                textView.setClickable(true);
                textView.setBackground(null);
                textView.setTextColor(Color.parseColor(context.getResources().getString(GetResUtils.getColorId(context, "edf_color_yellow"))));
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            TextView textView = textRef.get();
            if (textView == null) {
                stop();
            } else {
                textView.setClickable(false);
                // Whole seconds by integer division: 59850 ms left shows "59S", and 999 ms shows
                // "0S".
                textView.setText((millisUntilFinished / 1000) + "S");
            }
        }
    }

    /**
     * Receives integer result codes from AccountApi; the handlers above act on 1, 0 and 2.
     */
    public interface ResultCallback {
        void result(int result);
    }
}
