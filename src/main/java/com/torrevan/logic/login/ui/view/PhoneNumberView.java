/*
 * Shows a phone number page that asks the server for a verification code, either to log in by
 * phone or to bind a phone, and moves on to the next page once the code is sent. The constructor
 * inflates the layout and binds the widgets, then reads the caller's content string to pick the
 * mode, which sets both isBinding and the type kept in jsonData. Pressing next runs a chain of
 * checks and refuses a repeat send to the same number through UserSession.lastSendPhone. A ten
 * second timer then releases that lock, and on a result of 4 jsonData is passed to page 11.
 */
package com.torrevan.logic.login.ui.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrevan.baselib.utils.AndroidSystemUtils;
import com.torrevan.baselib.utils.GetResUtils;
import com.torrevan.baselib.utils.InputCheckerUtils;
import com.torrevan.baselib.utils.ToastUtils;
import com.torrevan.logic.login.bean.request.SendVerifyCode;
import com.tormerel.jtlyanalytics.Point;
import com.tormerel.jtlyanalytics.plugin.point.entity.ClickData;

import sdk.core.account.login.ui.navigation.LoginNavigator;
import sdk.login.core.data.UserSession;
import gamesdk.login.core.api.AccountApi;
import gamesdk.login.core.api.LoginUiHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 输入手机号界面
 */

public class PhoneNumberView extends LinearLayout implements View.OnClickListener {
    public String savedPhone;
    public Button nextButton;
    public EditText phoneInput;
    public ImageView clearButton;
    /**
     * True in bind mode; it picks BIND or LOGIN as the purpose of the code request.
     */
    public boolean isBinding;
    /**
     * Timer of the latest send; each send replaces it, and its onFinish sets it back to null.
     */
    public CodeCountDownTimer countDownTimer = null;
    /**
     * Handed to the next page: type is 1 for login or 14 for binding, and phoneNumber is added
     * once a code is sent.
     */
    public JSONObject jsonData;
    public Context context;
    public TextView tipsView;


    public PhoneNumberView(Context context, String content) {
        super(context);
        try {
            View contentView = LayoutInflater.from(context).inflate(GetResUtils.getLayoutId(context, "edf_other_number_login_layout"), null, false);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            this.context = context;
            // Views must be bound before restoreState, which writes to phoneInput and tipsView;
            // any exception here is caught and printed, leaving the view partly built.
            bindViews(contentView, context);
            addView(contentView, layoutParams);
            restoreState(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty content, or JSON without a type, gives login mode with the tips hidden, and any
     * non-empty type gives bind mode with the tips shown. Content that is not valid JSON throws
     * after jsonData is created, so jsonData stays empty and isBinding keeps its default of false.
     */
    private void restoreState(String content) {
        try {
            jsonData = new JSONObject();
            if (TextUtils.isEmpty(content)) {
                jsonData.put("type", 1);
                tipsView.setVisibility(GONE);
                isBinding = false;
                return;
            }
            JSONObject contentObject = new JSONObject(content);
            String phoneTypeStr = contentObject.optString("type");
            //没有 type 时为手机号登录，否则为绑定手机
            if (TextUtils.isEmpty(phoneTypeStr)) {
                savedPhone = contentObject.optString("phoneNumber");
                // Setting the text fires the watcher added in bindViews, so the clear button shows
                // for a prefilled number.
                if(!TextUtils.isEmpty(savedPhone))
                {phoneInput.setText(savedPhone);}
                jsonData.put("type", 1);
                tipsView.setVisibility(GONE);
                isBinding = false;
                return;
            } else {
                jsonData.put("type", 14);
                tipsView.setVisibility(VISIBLE);
                isBinding = true;
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void bindViews(View contentView, Context context) {
        clearButton = contentView.findViewById(GetResUtils.getId(context, "other_number_clear_content"));
        clearButton.setOnClickListener(this);
        phoneInput = contentView.findViewById(GetResUtils.getId(context, "other_number_input"));
        tipsView = contentView.findViewById(GetResUtils.getId(context, "bind_phone_tips"));
        /* 设置输入框字体为小字体*/
        LoginUiHelper .setHintWithSmallSize(phoneInput, phoneInput.getHint().toString());
        // Shows the clear button only while the input holds at least one character.
        phoneInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (s.length() < 1) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        nextButton = contentView.findViewById(GetResUtils.getId(context, "other_number_next_step"));
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == nextButton) {
            String inputPhoneNumber = phoneInput.getText().toString().trim();
            requestVerifyCode(inputPhoneNumber);
        } else if (v == clearButton) {
            phoneInput.setText("");
        }
    }


    private void requestVerifyCode(final String phone) {
        // Each failed check stops the request. After the click spacing and context checks, which
        // return silently, each failure shows a toast, checking in turn for an empty number,
        // unaccepted privacy terms, a bad number format and no network.
        if (!LoginUiHelper.isNotRapidClick()) {
            return;
        }
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(context, context.getString(GetResUtils.getStringId(context, "login_phone_not_null_tips")));
            return;
        }
        if (!LoginNavigator.getInstance().isPrivacyAccepted()) {
            ToastUtils.show(context, context.getString(GetResUtils.getStringId(context, "login_user_terms_tips")));
            return;
        }
        if (!InputCheckerUtils.isMobileNO(phone)) {
            ToastUtils.show(context, context.getString(GetResUtils.getStringId(context, "login_phone_error_tips")));
            return;
        }
        if (!AndroidSystemUtils.isNetworkConnected(context)) {
            ToastUtils.show(context, context.getString(GetResUtils.getStringId(context, "network_disconnect_tips")));
            return;
        }
        //上报点击事件
        Point.doCLICK(context, new ClickData("EV-CK-LGPN-01", String.valueOf(UserSession.userId)));
        // 构造获取验证码请求(绑定或登录)
        final SendVerifyCode requestBody;
        if (isBinding) {
            requestBody = new SendVerifyCode("BIND", phone);
        } else {
            requestBody = new SendVerifyCode("LOGIN", phone);
        }
        // Only an exact match with the last number sent is refused; a different number goes out at
        // once.
        if (phone.equals(UserSession.lastSendPhone)) {
            ToastUtils.show(context, context.getString(GetResUtils.getStringId(context, "login_send_verify_code_limit")));
            return;
        }
        UserSession.lastSendPhone = phone;
        // 10000 ms in total with 1000 ms ticks, so the same number is refused for about 10
        // seconds; onTick does nothing.
        countDownTimer = new CodeCountDownTimer(10000, 1000);
        countDownTimer.start();
        // Only a result of 4 acts; other results leave the page as it is, while the lock still
        // runs out with the timer.
        AccountApi.sendVerifyCode(context, requestBody, 4, new CheckCodeView.ResultCallback() {
            @Override
            public void result(int result) {
                switch (result) {
                    case 4://保存手机号并进入下一页
                        try {
                            jsonData.put("phoneNumber", phone);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Point.doTimeStatiscEnd(context, "UI-LGPN", System.currentTimeMillis());
                        LoginNavigator.getInstance().navigateTo(11, jsonData.toString());
                        break;
                    default:
                        break;
                }

            }
        });
    }

    /*获取验证码倒计时*/
    public class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // An older timer, replaced by a later request, leaves that request's lock alone.
            if (countDownTimer != this) {
                return;
            }
            // Clearing the stored number lets it be sent again. For example, send to A, then to B
            // five seconds later: B's timer replaces A's, A's timer returns when it ends, and B
            // stays locked until ten seconds after its own send.
            UserSession.lastSendPhone = "";
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }


}
