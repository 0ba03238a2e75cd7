/*
 * Shows an account registration form with account, password and confirmation fields, two icons
 * that switch password visibility, and a confirm button. Clicks go to onClick, which either flips
 * a visibility flag or validates the input and starts the register request; the request itself and
 * its result handling belong to AccountApi.registerAccount.
 */
package com.torrevan.logic.login.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torrevan.baselib.utils.GetResUtils;
import com.torrevan.baselib.utils.ToastUtils;
import com.tormerel.jtlyanalytics.Point;
import com.tormerel.jtlyanalytics.plugin.point.entity.ClickData;

import sdk.login.core.data.UserSession;
import gamesdk.login.core.api.AccountApi;
import gamesdk.login.core.api.LoginUiHelper;

/**
 * 注册
 */
public class RegisterView  extends LinearLayout implements View.OnClickListener
{
    public EditText accountInput;
    public EditText passwordInput;
    public EditText confirmPasswordInput;
    public ImageView passwordToggle;
    public ImageView confirmToggle;
    public Button confirmButton;
    /**
     * Both flags start true and are passed to the helper before being flipped, so each click hands
     * it the state from before that click.
     */
    public boolean passwordVisible = true;
    public boolean confirmPasswordVisible = true;
    public RegisterView(Context context, String content)
    {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(GetResUtils.getLayoutId(context, "edf_login_sign_up_now"), null, false);
        bindViews(contentView, context);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
    private void bindViews(View contentView, Context context)
    {
        // With no context nothing is bound, leaving every widget field null and no click listener
        // set.
        if (context ==null)
        {
            return;
        }
        accountInput = contentView.findViewById(GetResUtils.getId(context, "sign_up_account_input"));
        passwordInput = contentView.findViewById(GetResUtils.getId(context, "sign_up_password_input"));
        confirmPasswordInput = contentView.findViewById(GetResUtils.getId(context, "sign_up_confirm_psd_input"));
        /* 设置输入框字体为小字体*/
        LoginUiHelper . setHintWithSmallSize(accountInput, accountInput.getHint().toString());
        LoginUiHelper . setHintWithSmallSize(passwordInput, passwordInput.getHint().toString());
        LoginUiHelper . setHintWithSmallSize(confirmPasswordInput, confirmPasswordInput.getHint().toString());
        confirmButton = contentView.findViewById(GetResUtils.getId(context, "sign_up_confirm"));
        confirmButton.setOnClickListener(this);
        passwordToggle = contentView.findViewById(GetResUtils.getId(context, "sign_up_psd_invisible"));
        confirmToggle = contentView.findViewById(GetResUtils.getId(context, "sign_up_confirm_psd_invisible"));
        passwordToggle.setOnClickListener(this);
        confirmToggle.setOnClickListener(this);
    }
    @Override
    public void onClick(View v)
    {
        if (v == passwordToggle)
        {
            LoginUiHelper. togglePasswordVisibility(getContext(), passwordVisible, passwordInput, passwordToggle, 1);
            passwordVisible = !passwordVisible;
        }
        else if (v == confirmToggle)
        {
            LoginUiHelper. togglePasswordVisibility(getContext(), confirmPasswordVisible, confirmPasswordInput, confirmToggle, 1);
            confirmPasswordVisible = !confirmPasswordVisible;
        }
        else if (v == confirmButton)
        {
            submitRegister();
        }
    }
    private void submitRegister()
    {
        // Throttled clicks get a toast here, unlike the silent return in the phone number page.
        if (!LoginUiHelper.isNotRapidClick())
        {
            ToastUtils.show(getContext(), "亲，您操作太频繁了 ，休息一下再试可好");
            return;
        }
        // All three values are trimmed before validation, so a password typed as " abc1 " is
        // checked and registered as "abc1".
        String account = accountInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        String confirmedPassword = confirmPasswordInput.getText().toString().trim();
        // The helper gets the confirmed password with the flag set to true; when it returns false,
        // nothing is reported and no request is sent.
        if (!LoginUiHelper. validateLoginInput(getContext(), account, password, true, confirmedPassword))
        {
            return;
        }
        // Reported only after validation passes, tagged with the current UserSession.userId.
        Point.doCLICK(getContext(), new ClickData("EV-CK-RGPW-03", String.valueOf(UserSession.userId)));
        AccountApi.registerAccount(getContext(), account, password);
    }
}
