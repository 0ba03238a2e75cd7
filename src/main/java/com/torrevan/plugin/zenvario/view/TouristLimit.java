/*
 * Shows a modal dialog for the limit type passed in the "DialogType" argument. The dialog cannot
 * be dismissed by touching outside or pressing back. Type 1 shows a close button and HTML text
 * with the remaining minutes filled in, while type 2 hides the close button. In both types the
 * text comes from ParseTextUtils and is rendered in a DWebView. Every button click records a
 * tracking event chosen by type and then dismisses the dialog. The real-name button opens
 * LimitDialogs.openRealName, and the switch-account button reports code 203 or 204 to the anti
 * callback.
 */
package com.torrevan.plugin.zenvario.view;

import zenvario.limit.LimitDialogs;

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
import android.widget.ImageView;

import com.torrevan.baselib.utils.GetResUtils;
import com.torrevan.plugin.zenvario.ZenvaRioManager;
import com.torrevan.plugin.zenvario.util.CommonUtils;
import com.torrevan.plugin.zenvario.util.Constant;
import com.torrevan.plugin.zenvario.util.ParseTextUtils;

import wendu.dsbridge.DWebView;

public class TouristLimit extends DialogFragment implements View.OnClickListener {

    public Context context;
    public ImageView closeButton;
    public Button realName, switchAccount;
    public DWebView contentWebView;
    public int dialogType;
    public int resultCode;
    public String resultMessage;

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the dialog's content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        // onClick returns early without dismissing if this is still null.
        context = getDialog().getContext();
        View view = inflater.inflate(GetResUtils.getLayoutId(getActivity(), "zenvario_tourist"), container, false);
        closeButton = view.findViewById(GetResUtils.getId(context, "addiction_close"));

        contentWebView = view.findViewById(GetResUtils.getId(context, "addction_content"));
        contentWebView.getSettings().setTextZoom(100);
        // Returning the default keeps link clicks inside this WebView.
        contentWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                return super.shouldOverrideUrlLoading(view, request);

            }
        });
        realName = view.findViewById(GetResUtils.getId(context, "addiction_realName"));
        realName.setOnClickListener(this);
        switchAccount = view.findViewById(GetResUtils.getId(context, "addction_switchAccount"));
        switchAccount.setOnClickListener(this);

        // The arguments must be present; a type other than 1 or 2 leaves the inflated layout
        // unchanged.
        dialogType = getArguments().getInt("DialogType");
        updateContent(dialogType);
        // Only the back key is consumed; other keys go through normally.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        return view;
    }

    private void updateContent(int dialogType) {
        String tips;
        if (1 == dialogType) {
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(this);
            tips = ParseTextUtils.getRealnametext(context, "NoRealNameTipsRemaining10Minutes");

            // Empty text hides the web view and skips loading.
            if(TextUtils.isEmpty(tips)){
                contentWebView.setVisibility(View.GONE);
                return;
            }
            if(tips.contains("${remainTime}")){
                // Whole minutes by integer division, e.g. a REMAIN_TIME of 599 seconds becomes
                // "9".
                String min = String.valueOf(Constant.REMAIN_TIME / 60);
                tips = tips.replace("${remainTime}",min);
                contentWebView.loadDataWithBaseURL(null,tips, "text/html", "utf-8", null);
            }else{
                contentWebView.loadDataWithBaseURL(null,tips, "text/html", "utf-8", null);
            }
        }
        if (2 == dialogType) {
            closeButton.setVisibility(View.GONE);
            tips = ParseTextUtils.getRealnametext(context,"NoRealNameTipsExpires");
            if(TextUtils.isEmpty(tips)){
                contentWebView.setVisibility(View.GONE);
                return;
            }
            contentWebView.loadDataWithBaseURL(null,tips, "text/html", "utf-8", null);

        }
    }


    @Override
    public void onClick(View view) {
        // Without a context from onCreateView, nothing is recorded and the dialog is not
        // dismissed.
        if(context == null){
            return;
        }
        if (view == realName) {
            if (1 == dialogType) {
                CommonUtils.doPointClickData(context,"EV-CK-FSTL-01", null, Constant.USERID);
            } else if (2 == dialogType) {
                CommonUtils.doPointClickData(context,"EV-CK-FSTO-01", null, Constant.USERID);
            }
            LimitDialogs.openRealName(context);
        }

        if (view == switchAccount) {
            if (1 == dialogType) {
                resultCode = 203;
                resultMessage = GetResUtils.getString(context, "zenvario_tourist_limit_10");
                CommonUtils.doPointClickData(context,"EV-CK-FSTL-02", null, Constant.USERID);
            } else if (2 == dialogType) {
                resultCode = 204;
                resultMessage = GetResUtils.getString(context, "zenvario_tourist_limit_timesup");
                CommonUtils.doPointClickData(context,"EV-CK-FSTO-02", null, Constant.USERID);
            }
            // The reported code and message are the ones set above for the current type.
            ZenvaRioManager.getInstance().getAntiCallback().state(resultCode, resultMessage);
        }
        if (view == closeButton) {
            // Only type 1 makes the close button visible, so this event is recorded only for that
            // type.
            CommonUtils.doPointClickData(context,"EV-CK-FSTL-03", null, Constant.USERID);
        }
        // Runs after any click, including the real-name button.
        dismiss();
    }


}
