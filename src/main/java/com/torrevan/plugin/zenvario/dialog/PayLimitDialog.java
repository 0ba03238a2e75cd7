/*
 * Pay-limit notice. The constructor keeps the HTML text and names the layout, initView binds the
 * web view and confirm button, and initData renders the text into that web view, so initData
 * depends on initView having run. Confirm closes the dialog under the
 * Constant.TIMELIMITPAYTIPSDIALOG key.
 */
package com.torrevan.plugin.zenvario.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.torrevan.baselib.view.BaseDialog;
import com.torrevan.baselib.view.DialogManager;
import com.torrevan.plugin.zenvario.util.Constant;

import wendu.dsbridge.DWebView;

/**
 * 充值限额提示弹窗：显示 ParseTextUtils.switchCode 给出的 HTML 文案，确认按钮关闭弹窗。
 * limitType（ParseTextUtils.limitType，1~5）只说明文案来自哪一档限额，弹窗不区分。
 */
public class PayLimitDialog extends BaseDialog implements View.OnClickListener {

    public String text;

    public DWebView contentWebView;
    public Button confirmButton;

    public PayLimitDialog(Activity activity, String text, int limitType) {
        super(activity, Constant.TIMELIMITPAYTIPSDIALOG);
        this.text = text;
        setLayoutByName("zenvario_pay_limit", "zenvario_pay_limit");
    }

    @Override
    public void initView() {
        contentWebView = findViewId("addiction_payLimit_content");
        confirmButton = findViewId("addiction_payLimit_confirm");
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Text zoom is pinned at 100 percent, so the notice's text is not scaled.
        contentWebView.getSettings().setTextZoom(100);
        // With a null base URL the text loads as a standalone document, and the MIME type is fixed
        // to text/html, so the text must be HTML.
        contentWebView.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
    }

    @Override
    public void onClick(View view) {
        if (view == confirmButton) {
            // Closing uses the same key that the constructor passed to BaseDialog.
            DialogManager.getInstance().finishDialog(this, Constant.TIMELIMITPAYTIPSDIALOG);
        }
    }
}
