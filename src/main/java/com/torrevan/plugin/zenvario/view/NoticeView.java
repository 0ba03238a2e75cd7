/*
 * Shows a dialog that asks the user to complete real-name verification, either as a general prompt
 * (type 1) or when a payment is blocked (type 2). onCreateView reads the "TipsType" argument, and
 * loadTips picks the HTML text and whether the close icon shows. For type 1 it also starts a UI
 * timer under "UI-FSGL". onClick records a click event chosen by button and type, opens real-name
 * verification for the "now" button, and for type 1 ends the timer. It then closes the dialog.
 */
package com.torrevan.plugin.zenvario.view;

import zenvario.limit.LimitDialogs;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.torrevan.baselib.utils.GetResUtils;
import com.torrevan.plugin.zenvario.util.CommonUtils;
import com.torrevan.plugin.zenvario.util.Constant;
import com.torrevan.plugin.zenvario.util.ParseTextUtils;

import wendu.dsbridge.DWebView;

/**
 * 描述:    未实名提示页面
 */

public class NoticeView extends DialogFragment implements View.OnClickListener {
    public DWebView contentWebView;
    public ImageView closeButton;
    public Button laterButton;
    public Button nowButton;
    public Context context;
    /**
     * Keeps the text from the last loadTips call; a type other than 1 or 2 leaves the previous
     * value to be loaded again.
     */
    public String tipsText;
    public int dialogType;

    public void loadTips(int tipsType) {
        if (1 == tipsType) {
            tipsText = ParseTextUtils.getRealnametext(context,"NoRealNameTips");
            // The close icon is hidden for type 1, so that prompt can only be left through the
            // later or now button.
            closeButton.setVisibility(View.GONE);
            // The timer starts only when a user id is set, and Long.parseLong throws
            // NumberFormatException if that id is not numeric.
            if(!TextUtils.isEmpty(Constant.USERID)){
                CommonUtils.updateUiTimeStart(context,"UI-FSGL",Long.parseLong(Constant.USERID),System.currentTimeMillis());
            }

        }
        if (2 == tipsType) {
            tipsText = ParseTextUtils.getRealnametext(context,"ChargeLimitTipsNoRealName");
            closeButton.setVisibility(View.VISIBLE);
        }
        // Unlike ChildLimit, empty text leaves the web view visible but blank.
        if (!TextUtils.isEmpty(tipsText)) {
            contentWebView.getSettings().setDefaultTextEncodingName("UTF-8");
            contentWebView.loadDataWithBaseURL(null, tipsText, "text/html", "utf-8", null);
            contentWebView.getSettings().setTextZoom(100);
        }
    }


    @Override
    public void onClick(View view) {
        // Both contexts are needed because click events and the timer end use Constant.CONTEXT,
        // while the real-name flow is opened with the dialog's context.
        if (context == null || Constant.CONTEXT == null) {
            return;
        }

        if(view == nowButton){
            if(1 == dialogType){
                CommonUtils.doPointClickData(Constant.CONTEXT,"EV-CK-FSGL-01",null,Constant.USERID);
            }else if(2 == dialogType){
                CommonUtils.doPointClickData(Constant.CONTEXT,"EV-CK-FSPL-01",null,Constant.USERID);
            }
            // After opening real-name verification, control still falls through to the timer end
            // and dismiss.
            LimitDialogs.openRealName(context);
        }
        if(view == laterButton){
            if(1 == dialogType){
                CommonUtils.doPointClickData(Constant.CONTEXT,"EV-CK-FSGL-02",null,Constant.USERID);
            }else if(2 == dialogType){
                CommonUtils.doPointClickData(Constant.CONTEXT,"EV-CK-FSPL-02",null,Constant.USERID);
            }
        }

        // The close icon is visible only for type 2, and its click event is recorded only for that
        // type.
        if(view == closeButton && 2 == dialogType){
            CommonUtils.doPointClickData(Constant.CONTEXT,"EV-CK-FSPL-03",null,Constant.USERID);
        }

        // Ends the type 1 timer on any button press, pairing with the start in loadTips; it runs
        // even when the start was skipped because USERID was empty.
        if(1 == dialogType){
            CommonUtils.updateUiTimeEnd(Constant.CONTEXT,"UI-FSGL",System.currentTimeMillis());
        }
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);
        // Together with the back-key listener, this leaves the three buttons as the only ways to
        // close the dialog.
        getDialog().setCancelable(false);
        context = getDialog().getContext();
        View view = inflater.inflate(GetResUtils.getLayoutId(context,"zenvario_container"), container, false);
        contentWebView = (DWebView) view.findViewById(GetResUtils.getId(context,"addction_content_web"));
        closeButton = (ImageView) view.findViewById(GetResUtils.getId(context,"addction_content_close"));
        laterButton = (Button) view.findViewById(GetResUtils.getId(context,"addction_later"));
        nowButton = (Button) view.findViewById(GetResUtils.getId(context,"addction_now"));
        closeButton.setOnClickListener(this);
        laterButton.setOnClickListener(this);
        nowButton.setOnClickListener(this);
        // The argument key here is "TipsType", not the "DialogType" key that ChildLimit reads; a
        // missing key yields 0.
        dialogType = getArguments().getInt("TipsType");
        loadTips(dialogType);
        // Swallows back-key down and up events alike.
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
     * Adds the fragment with a state-loss-tolerant commit so showing it late in the activity
     * lifecycle does not throw.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }
}
