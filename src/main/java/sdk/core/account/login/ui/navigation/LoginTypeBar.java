/*
 * Builds a row of login-method buttons and routes their clicks. A shared instance remembers the
 * LinearLayout last passed to addButtons or addButtonsWithOther, and fills it with one TextView
 * per key. Each TextView is tagged with its key and gets its label and icon from LoginItem's
 * resource names. A click maps the tag to a LoginType constant. If the privacy terms are accepted
 * or an exception applies, the click goes to LoginNavigator: it starts the login activity when the
 * navigator has no activity, or navigates inside the existing one. Otherwise a terms-tip toast is
 * shown.
 */
package sdk.core.account.login.ui.navigation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrevan.baselib.utils.AndroidSystemUtils;
import com.torrevan.baselib.utils.GetResUtils;
import com.torrevan.baselib.utils.ToastUtils;
import com.torrevan.logic.configs.LoginType;

import java.util.Arrays;

import gamesdk.login.core.api.LoginUiHelper;

public class LoginTypeBar {

    public static final int STYLE_HORIZONTAL = 1;
    public static final int STYLE_VERTICAL = 2;


    /**
     * Set only when a LinearLayout is passed in. createButton reads its context, so a container
     * must already be set before createButton runs.
     */
    private LinearLayout container;


    /**
     * The click and a timing statistic are both reported under the navigator's current type before
     * any routing.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Log.e("SDK ","TopView== " + LoginNavigator.getInstance().getCurrentType() + " LoginItemView tag  "  + v.getTag());
            int viewType = LoginNavigator.getInstance().getCurrentType();
            LoginUiHelper.reportClick(v.getContext(),viewType, (String) v.getTag());
            LoginUiHelper.reportTimeStatistic(v.getContext(),viewType, System.currentTimeMillis(), true);


            // Tags with no mapping give -1.
            int type = getLoginType(v);

            // Without the privacy terms accepted, only type 10 (OTHER) or current view type 9 may go on
            if (LoginNavigator.getInstance().isPrivacyAccepted() || type == LoginType.SELECT_OTHER_LOGIN_TYPE || viewType == LoginType.ONE_KEY_MOBILE_LOGIN_TYPE) {
                // With no activity registered in the navigator, the bar sits outside the login
                // container. In that case a new login activity is started from the container's
                // context, which is cast to Activity.
                if (LoginNavigator.getInstance().getActivity() == null) {
                    performLogin((Activity) container.getContext(), true, type);
                } else {
                    performLogin(LoginNavigator.getInstance().getActivity(), false, type);
                }
                return;
            }

            // Reached only when the privacy terms are not accepted, the type is not 10 and the current
            // view type is not 9.
            ToastUtils.show(container.getContext(), GetResUtils.getString(container.getContext(),"login_user_terms_tips"));

        }
    };


    /**
     * Tourist, Google and Facebook leave the stack untouched. Any other type, including -1, goes
     * through navigation. For example, navigateTo(-1, null) falls to createView's default branch
     * and shows the phone number view.
     */
    private void performLogin(Activity activity, boolean startNewTask, int type) {
        if (LoginType.TOURIST_LOGIN_TYPE == type) {
            LoginNavigator.getInstance().openAgreement(activity, null);
        } else if (LoginType.GOOGLE_LOGIN_TYPE == type) {
            LoginNavigator.getInstance().thirdPartyLogin(activity, "GOOGLE", null);
        } else if (LoginType.FACEBOOK_LOGIN_TYPE == type) {
            LoginNavigator.getInstance().thirdPartyLogin(activity, "FACEBOOK", null);
        } else {
            if (startNewTask) {
                LoginNavigator.getInstance().startLoginActivity(activity, type);
            } else {
                LoginNavigator.getInstance().navigateTo(type, null);
            }
        }
    }


    /**
     * WECHAT, QQ, EMAIL and ONE_KEY match a tag but leave the type at -1.
     */
    private int getLoginType(View v) {
        int type = -1;
        if ("VISITOR".equals(v.getTag())) {
            type = LoginType.TOURIST_LOGIN_TYPE;
        } else if ("WECHAT".equals(v.getTag())) {
            // 微信登录
        } else if ("QQ".equals(v.getTag())) {
            // QQ登录
        } else if ("EMAIL".equals(v.getTag())) {
            // 邮箱登录
        } else if ("ONE_KEY".equals(v.getTag())) {
            // 一键登录
        } else if ("OTHER".equals(v.getTag())) {
            type = LoginType.SELECT_OTHER_LOGIN_TYPE;
        } else if ("MOBILE".equals(v.getTag())) {
            type = LoginType.MOBILE_CODE_LOGIN_TYPE;
        } else if ("CUSTOMER".equals(v.getTag())) {
            type = LoginType.ACCOUNT_PSD_LOGIN_TYPE;
        } else if ("GOOGLE".equals(v.getTag())) {
            type = LoginType.GOOGLE_LOGIN_TYPE;
        } else if ("FACEBOOK".equals(v.getTag())) {
            type = LoginType.FACEBOOK_LOGIN_TYPE;
        }
        return type;
    }

    private LoginTypeBar() {
    }

    private static class InstanceHolder {
        private static LoginTypeBar instance = new LoginTypeBar();
    }

    public static LoginTypeBar getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Vertical style puts a 40dp icon above the text. A non-LinearLayout argument leaves any
     * earlier container in place.
     */
    public void addButtons(ViewGroup viewGroup, String[] buttons) {
        if(viewGroup == null || buttons == null || buttons.length == 0){
            return;
        }
        if(viewGroup instanceof LinearLayout){
            container = (LinearLayout) viewGroup;
        }
        for (String button : buttons) {
            int iconSize = AndroidSystemUtils.dp2px(viewGroup.getContext(),40);
            container.addView(this.createButton(viewGroup.getContext(), button, iconSize, STYLE_VERTICAL));
        }
    }

    public void addButtonsWithOther(ViewGroup viewGroup, String[] buttons) {
        if(viewGroup == null || buttons == null || buttons.length == 0){
            return;
        }
        if(viewGroup instanceof LinearLayout){
            container = (LinearLayout) viewGroup;
        }
        // Example: ["MOBILE","CUSTOMER","GOOGLE","FACEBOOK"] becomes
        // ["MOBILE","CUSTOMER","OTHER"], while arrays of one or two keys stay unchanged.
        // Arrays.copyOf makes a new array, so the caller's array is not altered.
        if (buttons.length > 2) {
            // 有且只有前2个按钮 加上 其它按钮
            buttons = Arrays.copyOf(buttons, 3);
            buttons[2] = "OTHER";
        }
        for (String button : buttons) {
            int iconSize = AndroidSystemUtils.dp2px(viewGroup.getContext(),26);
            container.addView(this.createButton(viewGroup.getContext(), button, iconSize, STYLE_HORIZONTAL));
        }
    }

    /**
     * Zero width with weight 1 makes the buttons share the row equally. The tag holds the raw key
     * that getLoginType and the click report read later.
     */
    public TextView createButton(Context context, String key, int iconSize, int style) {

        LoginItem loginItem = new LoginItem(key);

        TextView bar = new TextView(container.getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        bar.setTag(key);
        bar.setLayoutParams(params);

        applyIcon(context, iconSize, loginItem, bar, style);

        bar.setCompoundDrawablePadding(10);
        bar.setTextSize(12);
        bar.setTextColor(Color.BLACK);
        // The label comes from LoginItem's titleName, which is null for keys LoginItem does not
        // know.
        bar.setText(GetResUtils.getStringId(context, loginItem.getTitleName()));
        bar.setOnClickListener(clickListener);
        return bar;
    }

    private void applyIcon(Context context, int iconSize, LoginItem loginItem, TextView bar, int style) {
        Drawable drawable = context.getResources().getDrawable(GetResUtils.getDrawableId(context, loginItem.getIconName()));
        if (drawable == null) {
            return;
        }
        // setCompoundDrawables draws with the drawable's own bounds, so the size has to be set
        // first.
        drawable.setBounds(0, 0, iconSize, iconSize);
        // Horizontal style puts the icon left of the text, and vertical puts it above. Any other
        // style value leaves the button with no icon.
        if (STYLE_HORIZONTAL == style) {
            bar.setGravity(Gravity.CENTER_VERTICAL);
            bar.setCompoundDrawables(drawable, null, null, null);
        } else if (STYLE_VERTICAL == style) {
            bar.setGravity(Gravity.CENTER_HORIZONTAL);
            bar.setCompoundDrawables(null, drawable, null, null);
        }
    }

    /**
     * Maps a button key to its drawable and string resource names. Unknown keys leave both names
     * null, and APPLE reuses the OTHER resources.
     */
    public static class LoginItem {

        private String type;
        private String iconName = null;
        private String titleName = null;

        public LoginItem(String type) {
            this.type = type;
            resolveNames();
        }

        /**
         * The checks are separate ifs, but the keys all differ, so at most one of them matches. A
         * null key throws NullPointerException at the first equals.
         */
        private void resolveNames() {
            // 自定义控制显示的按钮
            if (type.equals("VISITOR")) {
                iconName = "login_tourist";
                titleName = "login_tourist";
            }

            if (type.equals("CUSTOMER")) {
                iconName = "login_password";
                titleName = "login_password_login";
            }

            if (type.equals("MOBILE")) {
                iconName = "login_phone_number";
                titleName = "login_mobile_login";
            }

            if (type.equals("OTHER")) {
                iconName = "login_other";
                titleName = "login_other_login";
            }

            if (type.equals("APPLE")) {
                iconName = "login_other";
                titleName = "login_other_login";
            }

            if (type.equals("GOOGLE")) {
                iconName = "login_google";
                titleName = "login_google";
            }

            if (type.equals("FACEBOOK")) {
                iconName = "login_facebook";
                titleName = "login_facebook";
            }
        }

        public String getIconName() {
            return iconName;
        }

        public String getTitleName() {
            return titleName;
        }


    }

}
