/*
 * Builds a vertical list of extra login-method buttons: a grey hint line on top, then rows of at
 * most three buttons created by LoginTypeBar. The types come from
 * SdkInitManager.availableLoginTypes with the first two entries skipped. Full rows of three are
 * added first with a 15 dp top margin, then one row for any leftover types. The constructor's
 * value argument is not used.
 */
package com.torrevan.logic.login.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrevan.baselib.utils.AndroidSystemUtils;

import sdk.core.account.login.ui.navigation.LoginTypeBar;
import sdk.login.core.init.manager.SdkInitManager;

import java.util.Arrays;

public class OtherView extends LinearLayout {

    public OtherView(Context context, String value) {
        super(context);
        initLayout(context);
    }

    private void initLayout(Context context) {
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(VERTICAL);
        container.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addHintText(context, container);
        addLoginButtons(context, container);
        addView(container);
    }

    private void addLoginButtons(Context context, LinearLayout container) {
        // Fewer than two types adds no button rows. Exactly two gives an empty otherTypes array,
        // which still adds one row with no types.
        if (SdkInitManager.availableLoginTypes.length < 2) return;
        String[] otherTypes = Arrays.copyOfRange(SdkInitManager.availableLoginTypes, 2, SdkInitManager.availableLoginTypes.length);
        // Full rows of three. For example, 7 extra methods give fullRows = 2 plus one row of 1.
        int fullRows = otherTypes.length / 3;
        // Each row gets an equal weighted share of the height. This one LayoutParams object is
        // shared by every row, so the margin set in addButtonRows applies to all of them, the
        // leftover row included.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0F);
        if (fullRows == 0) {
            addButtonRow(context, container, layoutParams, otherTypes);
        } else {
            addButtonRows(context, container, layoutParams, otherTypes, fullRows);
        }
    }

    private void addButtonRow(Context context, LinearLayout container, LayoutParams layoutParams, String[] rowTypes) {
        LinearLayout linearLayout = new LinearLayout(context);
        LoginTypeBar.getInstance().addButtons(linearLayout, rowTypes);
        container.addView(linearLayout, layoutParams);
    }

    private void addButtonRows(Context context, LinearLayout container, LayoutParams layoutParams, String[] otherTypes, int fullRows) {
        for (int i = 0; i < fullRows; i++) {
            LinearLayout linearLayout = new LinearLayout(context);
            // Row i takes the types from index i*3 through i*3+2; with 7 types, the rows cover 0–2
            // and 3–5.
            String[] tempArray = Arrays.copyOfRange(otherTypes, i * 3, (i * 3) + 3);
            LoginTypeBar.getInstance().addButtons(linearLayout, tempArray);
            layoutParams.setMargins(0, AndroidSystemUtils.dp2px(context, 15f), 0, 0);
            container.addView(linearLayout, layoutParams);
        }
        // Leftover count after the full rows: 7 % 3 = 1, so the last type, at index 6, gets its
        // own row.
        int remaining = otherTypes.length % 3;
        if (remaining == 0) return;
        String[] remainingButtons = Arrays.copyOfRange(otherTypes, otherTypes.length - remaining, otherTypes.length);
        addButtonRow(context, container, layoutParams, remainingButtons);
    }

    private void addHintText(Context context, LinearLayout container) {
        TextView textView = new TextView(context);
        // A fixed hint asking the user to choose a login method, shown in 12 sp grey and centred
        // horizontally.
        textView.setText("请选择登录方式");
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(12);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        container.addView(textView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
