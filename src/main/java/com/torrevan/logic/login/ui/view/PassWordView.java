/*
 * Shows an account-and-password login form and fills in the account from the "accountName" field
 * of a JSON argument string. The login button guards against rapid clicks, trims and validates
 * both inputs, logs an analytics click and then calls AccountApi.customerLogin. Other controls
 * toggle password visibility, open the retrieve-password web page, or navigate through
 * LoginNavigator; each of these is logged to analytics. parseArguments must run before initViews
 * because the prefill reads accountName.
 */
package com.torrevan.logic.login.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrevan.baselib.utils.GetResUtils;
import com.tormerel.jtlyanalytics.Point;
import com.tormerel.jtlyanalytics.plugin.point.entity.ClickData;

import sdk.login.core.config.LoginConfig;
import sdk.login.core.data.UserSession;
import gamesdk.login.core.api.AccountApi;
import gamesdk.login.core.api.LoginUiHelper;
import sdk.core.account.login.ui.navigation.LoginNavigator;

import org.json.JSONObject;

public class PassWordView extends LinearLayout implements View.OnClickListener {

    /**
     * Whether the password is masked; it starts true and flips after each toggle.
     */
    public boolean passwordHidden = true;
    public EditText accountInput, passwordInput;
    public ImageView visibleView;
    public TextView forgetPasswordView, registerView;
    public Button loginButton;
    public String accountName;

    public PassWordView(Context context, String value) {
        super(context);
        int contentId = GetResUtils.getLayoutId(context, "edf_login_password_view");
        View contentView = LayoutInflater.from(context).inflate(contentId, null, false);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        parseArguments(value);
        initViews(contentView, context);
        addView(contentView, layoutParams);
    }

    private void parseArguments(String value) {
        try {
            JSONObject jsonObject = new JSONObject(value);
            accountName = jsonObject.optString("accountName");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == visibleView) {
            // The current state is passed before it is flipped, so the helper sees whether the
            // password was hidden at the moment of the click.
            LoginUiHelper.togglePasswordVisibility(getContext(), passwordHidden, passwordInput, visibleView, 0);
            passwordHidden = !passwordHidden;
        } else if (v == loginButton) {
            submitLogin();
        }
        // This is a separate if chain from the one above. The four fields are distinct views, so a
        // click matches at most one of them and only one action runs.
        if (v == forgetPasswordView) {
            Point.doCLICK(getContext(), new ClickData("EV-CK-LGPW-05", String.valueOf(UserSession.userId)));
            LoginNavigator.getInstance().openWebPage(LoginConfig.retrievePasswordUrl);
        } else if (v == registerView) {
            Point.doCLICK(getContext(), new ClickData("EV-CK-LGPW-04", String.valueOf(UserSession.userId)));
            LoginNavigator.getInstance().navigateTo(12, null);
        }
    }

    private void initViews(View contentView, Context context) {
        try {
            accountInput = contentView.findViewById(GetResUtils.getId(context, "account_psd_input"));
            if (!TextUtils.isEmpty(accountName)) {
                accountInput.setText(accountName);
            }
            passwordInput = contentView.findViewById(GetResUtils.getId(context, "account_input_psd"));

            // Each field's hint from the layout is applied again through
            // LoginUiHelper.setHintWithSmallSize.
            LoginUiHelper.setHintWithSmallSize(accountInput, accountInput.getHint().toString());
            LoginUiHelper.setHintWithSmallSize(passwordInput, passwordInput.getHint().toString());

            visibleView = contentView.findViewById(GetResUtils.getId(context, "account_psd_visible"));
            loginButton = contentView.findViewById(GetResUtils.getId(context, "account_psd_login"));
            registerView = contentView.findViewById(GetResUtils.getId(context, "account_go_register"));
            forgetPasswordView = contentView.findViewById(GetResUtils.getId(context, "account_go_forget_psd"));
            loginButton.setOnClickListener(this);
            registerView.setOnClickListener(this);
            forgetPasswordView.setOnClickListener(this);
            visibleView.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void submitLogin() {
        // A click that isNotRapidClick rejects does nothing at all.
        if (LoginUiHelper.isNotRapidClick()) {
            String account = accountInput.getText().toString().trim();
            String password = passwordInput.getText().toString().trim();
            // A failed validation returns before the analytics event, so only accepted login
            // attempts are logged.
            if (!LoginUiHelper.validateLoginInput(getContext(), account, password, false, null)) return;
            Point.doCLICK(getContext(), new ClickData("EV-CK-LGPW-03", String.valueOf(UserSession.userId)));
            AccountApi.customerLogin(getContext(), account, password);
        }
    }
}
