/*
 * Shows one of two screens, chosen by the viewType extra. Type 1 shows the limit message and a
 * reconnect button that stays disabled during a countdown. Type 2 shows an error with refresh and
 * help buttons. Reconnect and refresh report a retry type through the CallHttpRequest held by
 * CaptchaLimitingManager and then close the page; help opens the service page and keeps this one
 * open.
 */
package com.torrevan.baselib.view.captcha.view;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrevan.baselib.log.LogUtils;
import com.torrevan.baselib.view.BaseActivity;
import com.torrevan.baselib.view.captcha.CaptchaLimitingManager;

import java.lang.ref.WeakReference;

public class LimitingTipsActivity extends BaseActivity implements View.OnClickListener {
    public ImageView closeButton;
    public TextView warningTips;
    public LinearLayout limitingTipsLayout;
    public LinearLayout errorMessageLayout;
    public TextView reconnectButton;
    public ImageView refreshButton;
    public TextView helpTextView;
    /**
     * The countdown is 5000 ms with ticks every 1000 ms. The label divides the remaining time by
     * 1000 with integer division, so a tick at 4999 ms shows 4.
     */
    public long countdownMillis = 5000L;
    public ReconnectTimer countDownTimer;
    public String limitTips;
    // viewType: 1: View server connection exception , 2: Information loading failed.
    public int viewType;
    public boolean sdkInitRetry;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(findLayoutId("edf_limiting_tips_layout"));
        limitTips = getIntent().getStringExtra("limitTips");
        // A missing extra gives 0, which matches neither branch in initView, so only the close
        // button gets wired.
        viewType = getIntent().getIntExtra("viewType", 0);
        sdkInitRetry = getIntent().getBooleanExtra("isSdkInitRetry", false);
        LogUtils.d("WarningTips==" + limitTips + " viewType== " + viewType);
        initView();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        closeButton = findViewId("limiting_tips_close");
        // The close button is wired for every viewType.
        closeButton.setOnClickListener(this);
        limitingTipsLayout = findViewId("limiting_tips_ll");
        errorMessageLayout = findViewId("error_message_ll");
        // Each branch makes one section visible and the other gone, then finds and wires only that
        // section's views; views of the other section stay null.
        if (1 == viewType) {
            limitingTipsLayout.setVisibility(View.VISIBLE);
            errorMessageLayout.setVisibility(View.GONE);
            warningTips = findViewId("limiting_tips_warning_tips");
            if (!TextUtils.isEmpty(limitTips)) {
                warningTips.setText(limitTips);
            }
            reconnectButton = findViewId("limiting_tips_reconnect");
            reconnectButton.setOnClickListener(this);
            // Started after reconnectButton is found, because the timer keeps a reference to that
            // button.
            startReconnectCountdown();
        } else if (2 == viewType) {
            limitingTipsLayout.setVisibility(View.GONE);
            errorMessageLayout.setVisibility(View.VISIBLE);
            refreshButton = findViewId("error_message_refresh_img");
            refreshButton.setOnClickListener(this);
            helpTextView = findViewId("error_message_help_tv");
            helpTextView.setOnClickListener(this);
        }
    }

    private void startReconnectCountdown() {
        countDownTimer = new ReconnectTimer(reconnectButton, countdownMillis, 1000);
        countDownTimer.start();
    }

    private void cancelReconnectTimer() {
        // Setting the field to null makes repeated calls do nothing.
        if (countDownTimer != null) {
            countDownTimer.cancelTimer();
            countDownTimer = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            if (mActivity != null) {
                // Cancelling stops further ticks from writing to the button after the page closes.
                cancelReconnectTimer();
            }
            finish();
        } else if (v == reconnectButton) {
            // If no CallHttpRequest is registered, the tap does nothing and the page stays open.
            if (CaptchaLimitingManager.getInstance().getCallHttpRequest() != null) {
                if (mActivity != null) {
                    CaptchaLimitingManager.getInstance().getCallHttpRequest().result(1);
                }
                finish();
            }
        } else if (v == refreshButton) {
            if (CaptchaLimitingManager.getInstance().getCallHttpRequest() != null) {
                // For example, a page opened with isSdkInitRetry true reports 3, and otherwise it
                // reports 2.
                int retryType = sdkInitRetry ? 3 : 2;
                // 2 refresh after information loading failed.
                // 3 refresh SDK initialization.
                if (CaptchaLimitingManager.getInstance().getCallHttpRequest() != null) {
                    CaptchaLimitingManager.getInstance().getCallHttpRequest().result(retryType);
                }
                finish();
            }
        } else if (v == helpTextView) {
            // toWebServer checks the network first and only shows a toast if there is none.
            if (mActivity != null) {
                CaptchaLimitingManager.getInstance().toWebServer(mActivity);
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void cancelLoading() {

    }

    /**
     * Holds the button only through a WeakReference. Each tick disables the button and shows the
     * seconds left; onFinish re-enables it and gives it an orange background. Being an inner
     * class, it reads the outer activity's mActivity for its string.
     */
    public class ReconnectTimer extends CountDownTimer {
        public WeakReference<TextView> textViewRef;

        public ReconnectTimer(TextView textView, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            textViewRef = new WeakReference<>(textView);
        }

        public void cancelTimer() {
            cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Once the button has been collected, the timer cancels itself instead of updating it.
            if (textViewRef.get() == null) {
                cancel();
                return;
            }
            textViewRef.get().setClickable(false);
            textViewRef.get().setText(millisUntilFinished / 1000 + mActivity.getString(findStringId("server_countdown_reconnect")));
        }

        @Override
        public void onFinish() {
            if (textViewRef.get() == null) {
                cancel();
                return;
            }
            // This is the int overload of setText, which takes the value from findStringId as a
            // string resource id.
            textViewRef.get().setText(findStringId("server_is_reconnect"));
            textViewRef.get().setClickable(true);
            textViewRef.get().setBackgroundColor(Color.parseColor("#F29948"));
        }
    }
}
