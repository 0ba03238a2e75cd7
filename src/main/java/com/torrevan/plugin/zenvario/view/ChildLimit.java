/*
 * Shows a dialog that blocks an underage player and reports the block to the host through the
 * anti-addiction callback. show() adds the fragment with a state-loss-tolerant commit.
 * onCreateView then locks the dialog so it cannot be cancelled, reads the "DialogType" argument
 * and calls loadTips to fill the web view with HTML for type 1 or 2. A tap on the switch-account
 * button records a click event and sends state 201 (type 1) or 202 (type 2) with a resource
 * string. Any tap that gets past the null check closes the dialog.
 */
package com.torrevan.plugin.zenvario.view;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.torrevan.baselib.utils.GetResUtils;
import com.torrevan.plugin.zenvario.ZenvaRioManager;
import com.torrevan.plugin.zenvario.util.CommonUtils;
import com.torrevan.plugin.zenvario.util.Constant;
import com.torrevan.plugin.zenvario.util.ParseTextUtils;

import wendu.dsbridge.DWebView;

/**
 * 描述:    未成年非游戏时间提示
 */

public class ChildLimit extends DialogFragment implements View.OnClickListener {
    public TextView titleView;
    public TextView messageView;
    public DWebView contentWebView;
    public Button switchAccountButton;
    public Context context;
    /**
     * Set only from the "DialogType" argument. Values 1 and 2 choose both the tip text and the
     * reported state; any other value loads nothing and leaves stateCode at 0.
     */
    public int dialogType;
    public int stateCode;
    public String stateMessage;

    /**
     * Looks up HTML text by key and loads it with a null base URL. Empty or missing text hides the
     * web view instead. Types other than 1 and 2 leave the web view as inflated.
     */
    public void loadTips(int tipsType) {
        if (1 == tipsType) {
            String unUnderAgeText = ParseTextUtils.getRealnametext(context,"UnderAgeNonGameHours");
            if(TextUtils.isEmpty(unUnderAgeText)){
                contentWebView.setVisibility(View.GONE);
            }else {
                contentWebView.loadDataWithBaseURL(null, unUnderAgeText, "text/html", "utf-8", null);
            }
            }
        if (2 == tipsType) {
            String unUnderAgeText = ParseTextUtils.getRealnametext(context,"UnderAgeExpires");
            if(TextUtils.isEmpty(unUnderAgeText)){
                contentWebView.setVisibility(View.GONE);
            }else {
                contentWebView.loadDataWithBaseURL(null, unUnderAgeText, "text/html", "utf-8", null);
            }

        }
    }

    @Override
    public void onClick(View view) {
        // context is assigned in onCreateView, so a click before that returns without dismissing.
        if (context == null) {
            return;
        }
        // Only the switch button reports a state; any other clicked view just falls through to
        // dismiss.
        if (view == switchAccountButton) {
            if (1 == dialogType) {
                stateCode = 201;
                stateMessage = GetResUtils.getString(context, "zenvario_unage_title");
                CommonUtils.doPointClickData(Constant.CONTEXT,"EV-CK-FSMT-01",null,Constant.USERID);
            } else if (2 == dialogType) {
                stateCode = 202;
                stateMessage = GetResUtils.getString(context, "zenvario_unage_limit");
                CommonUtils.doPointClickData(Constant.CONTEXT,"EV-CK-FSMP-01",null,Constant.USERID);
            }
            // For example, type 2 sends 202 with the "zenvario_unage_limit" string, after its
            // click event is recorded.
            ZenvaRioManager.getInstance().getAntiCallback().state(stateCode, stateMessage);

        }
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a title and with both cancel paths disabled, the switch button is the only way
        // to close the dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        context = getDialog().getContext();
        View view = inflater.inflate(GetResUtils.getLayoutId(context, "zenvario_child"), container, false);
        contentWebView = (DWebView) view.findViewById(GetResUtils.getId(context, "addction_content"));
        // A fixed 100% zoom keeps the HTML at the same size whatever the system font scale is.
        contentWebView.getSettings().setTextZoom(100);
        // Because a WebViewClient is set, links followed in the tip load inside this web view
        // rather than leaving the app.
        contentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        switchAccountButton = (Button) view.findViewById(GetResUtils.getId(context, "addction_switchAccount"));
        switchAccountButton.setOnClickListener(this);
        // getArguments() must be non-null; a missing key yields 0.
        dialogType = getArguments().getInt("DialogType");
        loadTips(dialogType);
        // Consumes every back-key event, both down and up, so the dialog cannot be left with the
        // back button.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        return view;
    }

    /**
     * commitAllowingStateLoss lets the dialog be shown after the activity has saved its state
     * without throwing, though the transaction may be lost if that state is restored.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }
}
