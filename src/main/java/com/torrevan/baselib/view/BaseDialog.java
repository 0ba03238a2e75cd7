/*
 * Abstract dialog base that shows a titleless, non-cancelable window on a transparent background
 * and registers itself with DialogManager under dialogName when it is created. Subclasses call
 * setLayoutByName, which picks a portrait or landscape layout by resource name and then runs
 * initView and initData in that order, so views exist before data is bound to them. It shares the
 * same 1000 ms click gate and name-to-id helpers as BaseActivity.
 */
package com.torrevan.baselib.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import com.torrevan.baselib.utils.GetResUtils;
import com.torrevan.baselib.utils.ToastUtils;

public abstract class BaseDialog extends Dialog {

    public Activity mActivity;
    public String dialogName;
    public long lastClick = 0;

    public BaseDialog(Activity activity, String dialogName) {
        super(activity);
        // The window background is cleared, so only the layout's own background is visible around
        // the content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The back key and outside touches do not close the dialog, so it has to be closed from
        // code, for example through DialogManager.finishDialog.
        setCancelable(false);
        this.mActivity = activity;
        this.dialogName = dialogName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering starts show-time tracking for dialogName. This runs on create rather than in
        // the constructor, so a dialog that is built but never shown is not counted.
        DialogManager.getInstance().addDialog(mActivity, this, dialogName);
    }

    public abstract void initView();

    public abstract void initData();

    /**
     * Same gate as BaseActivity: returns true only if more than 1000 ms have passed since the last
     * accepted click, and then records the time.
     */
    public boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastClick) <= 1000) {
            return false;
        }
        lastClick = System.currentTimeMillis();
        return true;
    }

    public void toast(String msg) {
        ToastUtils.show(mActivity, msg);
    }

    public <T> T findViewId(String viewName) {
        return (T) findViewById(GetResUtils.getId(mActivity, viewName));
    }

    public int findStringId(String stringName) {
        return GetResUtils.getStringId(mActivity, stringName);
    }

    public int findDrawableId(String drawableName) {
        return GetResUtils.getDrawableId(mActivity, drawableName);
    }

    public int findColorId(String colorName) {
        return GetResUtils.getColorId(mActivity, colorName);
    }

    public boolean isLandscape() {
        // Reads the activity's configuration at call time, so the result follows the current
        // orientation.
        int ori = mActivity.getResources().getConfiguration().orientation;
        return ori == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * An unknown layout name depends on what GetResUtils returns for it. initView and initData run
     * only after setContentView succeeds.
     */
    public void setLayoutByName(String portraitLayoutName, String landscapeLayoutName) {
        int layoutId = 0;
        if (!isLandscape()) {
            layoutId = GetResUtils.getLayoutId(mActivity, portraitLayoutName);
            setContentView(layoutId);
        } else {
            layoutId = GetResUtils.getLayoutId(mActivity, landscapeLayoutName);
            setContentView(layoutId);
        }
        initView();
        initData();
    }
}
