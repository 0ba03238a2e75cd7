/*
 * Drives the screens inside the login container activity. One shared instance keeps a static stack
 * of integer screen types. Each forward step pushes a type, detaches the shown view and adds a
 * newly built view for that type to the activity's container layout. createView picks the view
 * class for a type, sets the activity's header, privacy and base layout visibility, and reports a
 * timing statistic. Going back pops the stack and rebuilds the view for the new top, and it
 * finishes the activity once the stack is empty. setActivity has to be called before any
 * navigation, because view building and adding use the activity without a null check.
 */
package sdk.core.account.login.ui.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torrevan.logic.configs.LoginType;
import com.torrevan.logic.login.ui.activity.LoginContainerActivity;
import com.torrevan.logic.login.ui.activity.WebManagerCenterActivity;
import com.torrevan.logic.login.ui.view.CheckCodeView;
import com.torrevan.logic.login.ui.view.CommonStateView;
import com.torrevan.logic.login.ui.view.HistoryView;
import com.torrevan.logic.login.ui.view.OtherView;
import com.torrevan.logic.login.ui.view.PassWordView;
import com.torrevan.logic.login.ui.view.PhoneNumberView;
import com.torrevan.logic.login.ui.view.RegisterView;

import java.util.Stack;

import gamesdk.login.core.api.LoginUiHelper;
import sdk.login.core.init.manager.SdkInitManager;

public class LoginNavigator {

    /**
     * Cleared by resetLoginInProgress, which finishLogin calls after it empties the stack.
     */
    private boolean loginInProgress = false;

    /**
     * Host activity whose container layout holds the current view. finishLogin finishes it but
     * does not clear this field.
     */
    private LoginContainerActivity activity;
    /**
     * The view that showView added last. removeCurrentView detaches it from the layout but leaves
     * this field pointing at it.
     */
    private View currentView;

    /**
     * Static and public, so it is shared beyond this instance. LoginTypeBar reads its top through
     * getCurrentType. The top entry is the type on screen.
     */
    public static Stack<Integer> backStack = new Stack<>();

    private LoginNavigator() {
        // The holder builds the instance once, so this clear runs only on the first getInstance
        // call.
        backStack.clear();
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and JVM class
     * initialisation makes that creation happen once.
     */
    private static class InstanceHolder {
        private static LoginNavigator instance = new LoginNavigator();
    }

    public static LoginNavigator getInstance() {
        return InstanceHolder.instance;
    }

    public void setActivity(LoginContainerActivity activity) {
        this.activity = activity;
    }

    public LoginContainerActivity getActivity() {
        return activity;
    }

    public void resetLoginInProgress() {
        this.loginInProgress = false;
    }


    private View createRegisterView(String loginType) {
        return new RegisterView(activity, loginType);
    }

    private View createCheckCodeView(String loginType) {
        return new CheckCodeView(activity, loginType);
    }

    private View createOtherView(String loginType) {
        return new OtherView(activity, loginType);
    }

    private View createPhoneView(String loginType) {
        return new PhoneNumberView(activity, loginType);
    }

    private View createPasswordView(String loginType) {
        return new PassWordView(activity, loginType);
    }

    private View createHistoryView(String loginType) {
        return new HistoryView(activity, loginType);
    }

    private View createCommonStateView(String loginType) {
        return new CommonStateView(activity, loginType);
    }

    /**
     * Adds without removing anything, so callers detach the previous view first: navigateTo does
     * it through pushType, and popStackAndShow does it directly.
     */
    private void showView(int type, String loginType) {
        currentView = createView(type, loginType);
        activity.getContainerLayout().addView(currentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Public, but it has side effects: it changes the activity's header, privacy and base
     * visibility even when the caller only wants the view.
     */
    public View createView(int type, String loginType) {
        View view = null;
        int headerVisibility = View.GONE;
        int privacyVisibility = View.VISIBLE;
        switch (type) {
            case LoginType.REGISTER_TYPE:
                headerVisibility = View.GONE;
                privacyVisibility = View.VISIBLE;
                view = createRegisterView(loginType);
                break;
            case LoginType.ACCOUNT_PSD_LOGIN_TYPE:
                headerVisibility = View.VISIBLE;
                privacyVisibility = View.VISIBLE;
                view = createPasswordView(loginType);
                break;
            case LoginType.SELECT_OTHER_LOGIN_TYPE:
                headerVisibility = View.GONE;
                privacyVisibility = View.VISIBLE;
                view = createOtherView(loginType);
                break;
            case LoginType.MOBILE_CHECK_CODE_LOGIN_TYPE:
                headerVisibility = View.GONE;
                privacyVisibility = View.GONE;
                view = createCheckCodeView(loginType);
                break;
            case LoginType.HISTORY_ACCOUNT_LOGIN_TYPE:
                headerVisibility = View.GONE;
                privacyVisibility = View.VISIBLE;
                view = createHistoryView(loginType);
                break;
            case LoginType.COMMONSTATEVIEW:
                headerVisibility = View.GONE;
                privacyVisibility = View.GONE;
                view = createCommonStateView(loginType);
                break;
            case LoginType.MOBILE_CODE_LOGIN_TYPE:
            default:
                // TextUtils.isEmpty is true for both null and "". So navigateTo(type, null) on
                // this branch shows the header, while a non-empty loginType keeps it GONE. Privacy
                // stays VISIBLE either way.
                if(TextUtils.isEmpty(loginType)){
                    headerVisibility = View.VISIBLE;
                }
                view = createPhoneView(loginType);
                break;
        }
        activity.setLoginTypeLayoutVisibility(headerVisibility);
        activity.setPrivacyLayoutVisibility(privacyVisibility);
        activity.setBaseLayoutVisibility(View.VISIBLE);

        // Passes false when a type is entered, while popStackAndShow and finishLogin pass true for
        // the type being left.
        LoginUiHelper.reportTimeStatistic(activity,type, System.currentTimeMillis(), false);
        return view;
    }

    /**
     * The push happens before the view is built, so the new view sees its own type on top of the
     * stack.
     */
    public void navigateTo(int type, String loginType) {
        pushType(type);
        showView(type, loginType);
    }

    // Pops the current type and navigates to it again, rebuilding its view
    public void reloadCurrentView() {
        // On an empty stack this falls back to 1, so that type is pushed and shown. A null
        // loginType sends the default branch to show the header.
        int type = getCurrentType();
        if (!backStack.isEmpty()) {
            backStack.pop();
        }
        navigateTo(type, null);
    }

    /**
     * The first entry hides the title bar. The shown view, if any, is removed (reloadCurrentView
     * may empty the stack while a view is shown). The title bar appears once two or more entries
     * exist.
     */
    private void pushType(int type) {
        if (backStack.isEmpty() && activity != null) {
            activity.setBackButtonVisibility(View.GONE);
        }
        removeCurrentView();
        backStack.push(type);
        if (backStack.size() > 1 && activity != null) {
            activity.setBackButtonVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing before the first showView. The container ignores a view that has already been
     * removed.
     */
    private void removeCurrentView() {
        if (currentView == null) {
            return;
        }
        if (activity != null) {
            activity.getContainerLayout().removeView(currentView);
        }
    }

    /**
     * Returns 1 on an empty stack, whereas peekType returns -1.
     */
    public int getCurrentType() {
        if (backStack.isEmpty()) {
            return 1;
        }
        return backStack.peek();
    }

    public void back() {
        popStackAndShow();
    }

    /**
     * Example: with stack [A,B,C], C is reported and popped, B is rebuilt and the back button
     * stays. With [A,B], B is popped and the back button hides before A is rebuilt. With [A], A is
     * popped and the activity finishes.
     */
    private void popStackAndShow() {
        if (backStack == null || activity == null) {
            return;
        }
        if (backStack.isEmpty()) {
            activity.finish();
            return;
        }

        int typeBefore = backStack.peek();
        // The leaving type is reported with true, before the pop changes the top.
        LoginUiHelper.reportTimeStatistic(activity,typeBefore, System.currentTimeMillis(), true);

        Log.e("SDK"," backStack type before: " + typeBefore);

        backStack.pop();

        Log.e("SDK"," backStack type after: " + backStack.size());

        // Popping the only entry leaves nothing to show, so the activity closes.
        if (backStack.isEmpty()) {
            activity.setBackButtonVisibility(View.GONE);
            activity.finish();
            return;
        }
        if(backStack.size() == 1) {
            activity.setBackButtonVisibility(View.GONE);
            // createView runs right after this and sets the header visibility again for the top
            // type, so this VISIBLE lasts only until then.
            activity.setLoginTypeLayoutVisibility(View.VISIBLE);
        }

        int type = backStack.peek();
        Log.e("SDK"," backStack type : " + type);
        removeCurrentView();
        // The view is rebuilt with a null loginType, not the value it was first shown with.
        showView(type, null);
    }

    /**
     * Drops the top entry only. The shown view and back button stay as they are until the next
     * navigation.
     */
    public void popBackStack() {
        if (backStack.isEmpty()) {
            return;
        }
        backStack.pop();
    }

    /**
     * True only with two or more entries, the same condition under which pushType shows the back
     * button.
     */
    public boolean hasBackStack() {
        return backStack.size() > 1;
    }

    public void openAgreement(Context context,String callBack) {
        // The dialog is built on the activity held by SdkInitManager, not on the context argument.
        TouristLoginDialog dialog = new TouristLoginDialog(SdkInitManager.getInstance().getActivity(),callBack);
        dialog.show();
    }

    public void thirdPartyLogin(Activity activity, String type, String callback) {
        // The handler starts the login from its constructor, so the object is not kept.
        new ThirdPartyLoginHandler(activity, type, callback);
    }

    public int peekType() {
        if (backStack.isEmpty()) {
            return -1;
        }
        return backStack.peek();
    }

    public void openWebPage(String loadUrl) {
        // Needs the stored activity. The URL travels under the extra key "loadUrl".
        Intent intent = new Intent(activity, WebManagerCenterActivity.class);
        intent.putExtra("loadUrl", loadUrl);
        activity.startActivity(intent);
    }

    public void startLoginActivity(Context context, int loginType) {
        // Reports against the stored activity, which is null when LoginTypeBar takes this path.
        LoginUiHelper.reportTimeStatistic(activity,loginType,System.currentTimeMillis(),false);

        Intent intent = new Intent(context, LoginContainerActivity.class);
        intent.putExtra("loginType", loginType);
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The activity finishes first. With an empty stack it returns before reporting or resetting
     * the in-progress flag. Otherwise the top type is reported as left, then the stack is cleared.
     */
    public void finishLogin() {
        if (activity != null) {
            activity.finish();
        }
        if (backStack == null) {
            return;
        }
        if (backStack.isEmpty()) {
            return;
        }
        Log.e("SDK", "loginStackClearSize==" + backStack.size());
        int type = backStack.peek();
        LoginUiHelper.reportTimeStatistic(activity,type,System.currentTimeMillis(),true);

        backStack.clear();
        getInstance().resetLoginInProgress();
    }

    /**
     * False when no activity is set. Otherwise the activity's own answer is used.
     */
    public boolean isPrivacyAccepted() {
        if (activity == null) {
            return false;
        }
        return activity.isPrivacyAccepted();
    }

}
