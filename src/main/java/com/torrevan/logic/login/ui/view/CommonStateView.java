/*
 * Shows either a registration-success panel or an error panel from one inflated layout, chosen by
 * the "type" field of a JSON argument string. The success panel's button logs an analytics click
 * and logs in with the account and password parsed from the same JSON. An empty argument leaves
 * the view with no content at all.
 */
package com.torrevan.logic.login.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.torrevan.baselib.utils.GetResUtils;
import com.tormerel.jtlyanalytics.Point;
import com.tormerel.jtlyanalytics.plugin.point.entity.ClickData;

import sdk.login.core.data.UserSession;
import gamesdk.login.core.api.AccountApi;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonStateView extends LinearLayout implements View.OnClickListener {
    public static final String TYPE_REGISTER = "register";
    public static final String TYPE_STATE = "state";

    public LinearLayout registerSuccessLayout;
    public LinearLayout errorLayout;
    public String account;
    public String password;
    public String type;
    public Button goLoginButton;

    public CommonStateView(Context context, String value) {
        super(context);
        // parseArguments returns true only for null or empty input. The constructor then returns
        // before inflating, so the view stays empty.
        if (parseArguments(value)) {
            return;
        }
        View contentView = LayoutInflater.from(context).inflate(GetResUtils.getLayoutId(context, "edf_common_state"), null, false);
        initViews(context, contentView);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void initViews(Context context, View contentView) {
        initSuccessView(context, contentView);
        initErrorView(context, contentView);
        // Any type other than "register" or "state", including an empty one, changes neither
        // panel, so both keep the visibility given in the layout.
        if (TYPE_REGISTER.equals(type)) {
            registerSuccessLayout.setVisibility(VISIBLE);
            errorLayout.setVisibility(GONE);
        } else if (TYPE_STATE.equals(type)) {
            registerSuccessLayout.setVisibility(GONE);
            errorLayout.setVisibility(VISIBLE);
        }
        goLoginButton = contentView.findViewById(GetResUtils.getId(context, "edf_state_regist_success_goLogin"));
        goLoginButton.setOnClickListener(this);
    }

    private void initErrorView(Context context, View contentView) {
        errorLayout = contentView.findViewById(GetResUtils.getId(context, "edf_state_error"));
    }

    private void initSuccessView(Context context, View contentView) {
        registerSuccessLayout = contentView.findViewById(GetResUtils.getId(context, "edf_state_regist_success"));
    }

    @Override
    public void onClick(View v) {
        if (goLoginButton == v) {
            Point.doCLICK(getContext(), new ClickData("EV-CK-RGRS-01", String.valueOf(UserSession.userId)));
            // Uses the values parsed at construction; getContext() is the context passed to the
            // constructor.
            AccountApi.customerLogin(getContext(), account, password);
        }
    }

    private boolean parseArguments(String value) {
        if (TextUtils.isEmpty(value)) return true;
        try {
            JSONObject jsonObject = new JSONObject(value);
            type = jsonObject.optString("type");
            account = jsonObject.optString("account");
            // The "psd" key holds the password that onClick passes to customerLogin.
            password = jsonObject.optString("psd");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Malformed JSON is printed and still returns false, so the layout is inflated with
        // whatever fields were set before the failure.
        return false;
    }
}
