/*
 * Abstract activity base that passes its base context and resources through DevUtil, gates clicks
 * by time, and looks up layout, view, string, drawable and color ids by name through GetResUtils.
 * Subclasses supply initView, initData, showLoading and cancelLoading. The lookups and toast use
 * mActivity, which nothing here assigns, so a subclass must set it before calling them.
 */
package com.torrevan.baselib.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.torrevan.baselib.utils.DevUtil;
import com.torrevan.baselib.utils.GetResUtils;
import com.torrevan.baselib.utils.ToastUtils;

public abstract class BaseActivity extends Activity {

    public Activity mActivity;
    /**
     * Time in ms of the last click that isFastClick let through; 0 lets the first click pass.
     */
    public long lastClick = 0;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the context here, before the activity is built, lets DevUtil change its
        // configuration for the whole activity.
        super.attachBaseContext(DevUtil.attachBaseContext(newBase));
    }

    @Override
    public Resources getResources() {
        return DevUtil.getResources(this, super.getResources());
    }

    public void setFontScale() {
        DevUtil.recreate(this);
    }


    public abstract void initView();

    public abstract void initData();

    /**
     * Returns true and records the time only when more than 1000 ms have passed since the last
     * accepted click. For example, with lastClick 5000 a call at 5800 returns false, and a call at
     * 6001 returns true and sets lastClick to 6001.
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

    public int findLayoutId(String layoutName) {
        return GetResUtils.getLayoutId(mActivity, layoutName);
    }

    /**
     * The cast is unchecked, so if the caller's target type does not match the view's real class,
     * a ClassCastException is raised at the assignment.
     */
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

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return the newest intent rather
        // than the one the activity was launched with.
        setIntent(intent);
    }

    public abstract void showLoading();

    public abstract void cancelLoading();
}
