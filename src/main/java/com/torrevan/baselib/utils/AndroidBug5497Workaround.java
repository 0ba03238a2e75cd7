/*
 * Keeps a full-screen activity's content above the soft keyboard by resizing its first content
 * child on every global layout pass. assistActivity must run after setContentView, because the
 * constructor takes child 0 of android.R.id.content and casts its params to
 * FrameLayout.LayoutParams. The registered listener keeps the instance alive, so nothing is
 * returned to hold.
 */
package com.torrevan.baselib.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * In a full-screen activity adjustResize does nothing (Android issue 5497): this shrinks the
 * content view to the visible area while the soft keyboard is up.
 */
public class AndroidBug5497Workaround {

    private final View mChildOfContent;
    private final FrameLayout.LayoutParams mLayoutParams;
    /**
     * Starts at 0, so the first layout pass always resizes.
     */
    private int mUsableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resizeChild();
            }
        });
    }

    private void resizeChild() {
        Rect visible = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(visible);
        int usableHeight = visible.bottom - visible.top;
        // Skipping an unchanged height stops requestLayout from retriggering this listener
        // endlessly.
        if (usableHeight == mUsableHeightPrevious) {
            return;
        }
        int fullHeight = mChildOfContent.getRootView().getHeight();
        int keyboardHeight = fullHeight - usableHeight;
        // A gap of more than a quarter of the root height counts as a keyboard: with root 2000 and
        // usable 1200 the gap is 800, which exceeds 500, so the height becomes 1200; with usable
        // 1900 the gap is 100, so MATCH_PARENT is restored.
        if (keyboardHeight > fullHeight / 4) {
            mLayoutParams.height = fullHeight - keyboardHeight;
        } else {
            mLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        }
        mChildOfContent.requestLayout();
        mUsableHeightPrevious = usableHeight;
    }
}
