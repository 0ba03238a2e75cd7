/*
 * Shows a login screen of accounts stored on the device, newest login first, and lets the user log
 * in again with one of them, pick another, delete one or go to the regular login form. The
 * constructor reads the stored accounts, sorts them and shows the current selection in a header
 * row. Tapping the header opens a reusable popup list whose adapter shares the same account list,
 * so removing an account from it updates both. Picking a row or closing the popup goes back
 * through refreshSelectedAccount to redraw the header. Deleting an account removes it from storage
 * and from memory, and when none are left the view moves to the login form.
 */
package com.torrevan.logic.login.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torrevan.baselib.log.LogUtils;
import com.torrevan.baselib.utils.AccountHelper;
import com.torrevan.baselib.utils.AndroidSystemUtils;
import com.torrevan.baselib.utils.DBHelper;
import com.torrevan.baselib.utils.GetResUtils;
import com.torrevan.baselib.utils.ToastUtils;
import com.tormerel.jtlyanalytics.Point;
import com.tormerel.jtlyanalytics.plugin.point.entity.ClickData;

import sdk.login.core.data.UserSession;
import gamesdk.login.core.api.AccountApi;
import gamesdk.login.core.api.LoginUiHelper;
import sdk.login.core.init.manager.SdkInitManager;
import sdk.core.base.ui.widget.dialog.ConfirmDialog;
import sdk.core.account.login.ui.navigation.LoginNavigator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

/**
 * 历史账号列表页面
 */
public class HistoryView extends LinearLayout implements View.OnClickListener{

    public Context context;
    /**
     * Sorted newest first; the popup adapter holds this same list object, so removing an entry
     * here also removes it from the popup rows.
     */
    public List<DBHelper.SdkAccount> accounts = new ArrayList<>();
    /**
     * Stays null until the popup is first opened, so callers that run earlier check it.
     */
    public AccountAdapter accountAdapter;
    /**
     * Null only when there are no accounts; otherwise the header and the login button both act on
     * this entry.
     */
    public DBHelper.SdkAccount selectedAccount;

    public Button loginButton;
    public TextView otherLoginText;
    public View commonlyUsedView;
    public TextView accountNameText;
    public TextView lastLoginText;
    public ImageView loginTypeIcon;
    public ImageView commonlyUsedIcon;
    public ImageView expandIcon;
    public ImageView deleteIcon;
    /**
     * These four footer views are only set once the popup is built; setFooterVisibility checks
     * them for null for that reason.
     */
    public View addAccountView;
    public View deleteAccountView;
    public View addAccountMidView;
    public View editCompleteView;
    /**
     * Built the first time the header is tapped and then reused, so its dismiss listener and
     * footer stay set up for the life of the view.
     */
    public PopupWindow accountPopup;


    /**
     * Order matters: the views must be bound before loadAccounts, because loading writes the
     * selected account into the header widgets.
     */
    public HistoryView(Context context, String tag) {
        super(context);
        // Inflated with no parent and then added below with MATCH_PARENT params, so this layout
        // decides its own size.
        View view = LayoutInflater.from(context).inflate(
                GetResUtils.getLayoutId(context, "edf_login_account_list_dialog"),
                null, false);
        LayoutParams param = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.context = context;
        bindViews(view, context);
        loadAccounts();
        addView(view, param);
    }

    /**
     * Only the login button, the other-login text and the header row get click handling here; the
     * icons only display state.
     */
    private void bindViews(View view, Context context) {
        loginButton = view.findViewById(GetResUtils.getId(context, "login_account_login_btn"));
        otherLoginText = view.findViewById(GetResUtils.getId(context, "account_other_login"));
        loginButton.setOnClickListener(this);
        otherLoginText.setOnClickListener(this);
        commonlyUsedView = view.findViewById(GetResUtils.getId(context, "login_account_list_commonly_used"));
        commonlyUsedView.setOnClickListener(this);
        accountNameText = view.findViewById(GetResUtils.getId(context, "login_account_name_tv"));
        lastLoginText = view.findViewById(GetResUtils.getId(context, "login_account_lasttime_tv"));
        loginTypeIcon = view.findViewById(GetResUtils.getId(context, "login_type_logo_img"));
        commonlyUsedIcon = view.findViewById(GetResUtils.getId(context, "login_account_commonly_used_tv"));
        expandIcon = view.findViewById(GetResUtils.getId(context, "login_account_list_expand"));
        deleteIcon = view.findViewById(GetResUtils.getId(context, "login_account_list_delete"));
    }

    /**
     * Replaces the initial empty list with the stored accounts. If reading or sorting throws, the
     * stack trace is printed and refreshSelectedAccount is skipped, so the header keeps its layout
     * defaults.
     */
    private void loadAccounts() {
        try {
            accounts = AccountHelper.getDbAccountsList(context);
            Collections.sort(accounts, new Comparator<DBHelper.SdkAccount>() {
                @Override
                public int compare(DBHelper.SdkAccount o1, DBHelper.SdkAccount o2) {
                    // 根据上次登录时间收录账号信息列表，进行降序排序
                    return Long.compare(o2.lastLoginTime, o1.lastLoginTime);
                }
            });
            refreshSelectedAccount();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Keeps an existing selection, so after a popup pick the chosen account stays shown rather
     * than falling back to the newest one.
     */
    private void refreshSelectedAccount() {
        if(selectedAccount != null){
            showSelectedAccount();
        } else if (accounts.size() > 0) {
            // 默认取列表第一位的账号信息
            selectedAccount = accounts.get(0);
            showSelectedAccount();
        }else {
            showNoAccount();
        }

    }

    /**
     * Clearing the selection here means a later refresh with remaining accounts picks the first
     * row again.
     */
    private void showNoAccount() {
        selectedAccount = null;
        accountNameText.setText(GetResUtils.getStringId(HistoryView.this.context, "login_no_account_tips"));
        lastLoginText.setVisibility(View.INVISIBLE);
        loginTypeIcon.setVisibility(View.GONE);
        commonlyUsedIcon.setVisibility(View.INVISIBLE);
        expandIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * Fills the header from selectedAccount, so it must not be null; refreshSelectedAccount only
     * calls it when a selection exists.
     */
    private void showSelectedAccount() {
        int loginType = selectedAccount.loginType;
        String accountName = selectedAccount.userName;
        String userId = String.valueOf(selectedAccount.userId);
        accountNameText.setVisibility(View.VISIBLE);
        lastLoginText.setText(LoginUiHelper.getLastLoginTimeText(HistoryView.this.context, selectedAccount.lastLoginTime));
        loginTypeIcon.setImageResource(getLoginTypeIcon(selectedAccount.loginType));
        commonlyUsedIcon.setVisibility(View.VISIBLE);
        deleteIcon.setVisibility(View.GONE);
        // The displayed name depends on the login type: guest accounts show a label plus the last
        // four id digits and phone-based types show a masked number.
        setAccountName(accountNameText, loginType, userId, accountName);
    }

    @Override
    public void onClick(View v) {
        // The login button goes through three gates in order: network, accepted privacy terms,
        // then a non-empty account list. Failing either of the first two shows a toast and stops
        // before the analytics event is sent.
        if (v == loginButton) {
            if (!checkNetwork()) {
                return;
            }
            if (!LoginNavigator.getInstance().isPrivacyAccepted()) {
                ToastUtils.show(context,
                        context.getString(GetResUtils.getStringId(context, "login_user_terms_tips")));
                return;
            }
            Point.doCLICK(HistoryView.this.context, new ClickData(
                    "EV-CK-LGLH-02",
                    String.valueOf(UserSession.userId)
            ));
            if (accounts.size() > 0) {
                // Only an invalid token is handled here: the account is saved again with the flag
                // set to false and the current time, then the user is taken to the login form for
                // that account type.
                AccountApi.tokenLoginForHistory(HistoryView.this.context, selectedAccount, new TokenCallback() {
                    @Override
                    public void onTokenInvalid() {
                        ToastUtils.show(HistoryView.this.context,
                                HistoryView.this.context.getString(GetResUtils.getStringId(HistoryView.this.context, "login_account_token_invalid")));
                        try {
                            // Uses the SDK init context rather than the view context; a failed
                            // update is logged and does not stop the move to the login form.
                            AccountHelper.updateAccount(SdkInitManager.getInstance().getContext(),
                                    selectedAccount.userName, selectedAccount.userId,
                                    selectedAccount.userToken, selectedAccount.loginType,
                                    false, System.currentTimeMillis());
                        } catch (Exception e) {
                            LogUtils.e(e);
                            e.printStackTrace();
                        }
                        // A lost connection at this point leaves the user on this screen with the
                        // network toast, and the timing event below is not recorded.
                        if(!checkNetwork())
                            return;
                        loginWithAccount(selectedAccount);
                        Point.doTimeStatiscEnd(HistoryView.this.context, "UI-LGLH", System.currentTimeMillis());
                    }
                });
            }
        } else if (v == commonlyUsedView) {
            // With no accounts the header does nothing, so the popup never opens for an empty
            // list.
            if (accounts.size() > 0) {
                Point.doCLICK(HistoryView.this.context, new ClickData(
                        "EV-CK-LGLH-01",
                        String.valueOf(UserSession.userId)
                ));
                showAccountPopup(commonlyUsedView);
            }
        } else if (v == otherLoginText) {
            Point.doCLICK(HistoryView.this.context, new ClickData(
                    "EV-CK-LGLH-03",
                    String.valueOf(UserSession.userId)
            ));
            // Ends the timing measure for this screen before leaving it, as the token-invalid path
            // does too.
            Point.doTimeStatiscEnd(HistoryView.this.context, "UI-LGLH", System.currentTimeMillis());
            navigateToLogin();
        }
    }

    /**
     * Goes to the SDK's default login type with no prefill, and closes the popup if it is open so
     * it does not outlive the screen.
     */
    private void navigateToLogin() {
        LoginNavigator.getInstance().navigateTo(SdkInitManager.loginType,null);
        if(accountPopup == null)
            return;
        if(accountPopup.isShowing())
            accountPopup.dismiss();
    }

    /**
     * Only phone (1) and password (2) accounts carry a prefill: for example a type 2 account named
     * "abc" navigates with {"accountName":"abc"}. Every other type gets the default form with no
     * data.
     */
    private void loginWithAccount(DBHelper.SdkAccount account) {
        String json = null;
        int loginType = account.loginType;
        if(1 == loginType || 2 == loginType){
            json = buildLoginJson(loginType, account.userName);
            LoginNavigator.getInstance().navigateTo(loginType, json);
        }else {
            LoginNavigator.getInstance().navigateTo(SdkInitManager.loginType,null);
        }
        if(accountPopup == null)
            return;
        if(accountPopup.isShowing())
            accountPopup.dismiss();

    }

    /**
     * Returns the JSON text, or null if building it throws; a type other than 1 or 2 would give an
     * empty object, though only those two are passed in.
     */
    private String buildLoginJson(int loginType, String userName){
        String result = null;
        try {
            JSONObject json = new JSONObject();
            if(1 == loginType){
                json.put("phoneNumber", userName);
            }else if(2 == loginType){
                json.put("accountName", userName);
            }
            result = json.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Creates the popup once, then on each call closes any open instance and shows it again so it
     * matches the current width and position of the header.
     */
    private void showAccountPopup(View view){
        if(accountPopup == null){
            View popupView = LayoutInflater.from(HistoryView.this.context)
                    .inflate(GetResUtils.getLayoutId(HistoryView.this.context,
                            "edf_account_listview"), null);
            initPopupList(popupView);
            accountPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // This listener runs on every dismiss, including after an item click. That click sets
            // selectedAccount first, so the refresh shows the new choice. It also leaves delete
            // mode, which restores the add, delete and spacer footer items and
            // hides edit-complete.
            accountPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    refreshSelectedAccount();
                    if(accountAdapter != null) {
                        accountAdapter.setDeleteMode(false);
                        setFooterVisibility(View.VISIBLE,View.VISIBLE,View.VISIBLE,View.GONE);
                    }
                }
            });
            // A background together with focusable and outside-touchable lets a tap outside the
            // window or the back key dismiss it, which runs the dismiss listener.
            accountPopup.setBackgroundDrawable(new BitmapDrawable());
            accountPopup.setFocusable(true);
            accountPopup.setOutsideTouchable(true);
        }
        if(accountPopup.isShowing())
            accountPopup.dismiss();
        // Matching the header width makes the list line up with the row it drops from.
        accountPopup.setWidth(commonlyUsedView.getWidth());
        // The negative y offset equal to the anchor's height moves the popup up over the header,
        // so the list starts where the header row is.
        accountPopup.showAsDropDown(view, 0, -view.getHeight());
    }

    private void initPopupList(View popupView) {
        ListView accountListView = popupView.findViewById(GetResUtils.getId(HistoryView.this.context, "account_list_lv"));
        // Passes the view's own list object, so later removals in the delete dialog apply to the
        // adapter with only a notifyDataSetChanged.
        accountAdapter = new AccountAdapter(accounts);
        View footView = LayoutInflater.from(HistoryView.this.context).inflate(
                GetResUtils.getLayoutId(HistoryView.this.context, "edf_account_listview_footview"),
                null);
        addAccountView = footView.findViewById(GetResUtils.getId(HistoryView.this.context, "footview_add_account_layout"));
        deleteAccountView = footView.findViewById(GetResUtils.getId(HistoryView.this.context, "footview_del_account_layout"));
        addAccountMidView = footView.findViewById(GetResUtils.getId(HistoryView.this.context, "footview_add_account_mid_view"));
        editCompleteView = footView.findViewById(GetResUtils.getId(HistoryView.this.context, "footview_edit_complete"));
        bindFooterListeners();
        accountListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions map straight to adapter indexes because the list has no header
                // view; the popup's dismiss listener then redraws the header with this account.
                selectedAccount = (DBHelper.SdkAccount) accountAdapter.getItem(position);
                accountPopup.dismiss();
            }
        });
        // Added as not selectable so taps on the footer never reach the item listener; it is added
        // before setAdapter, which older ListView versions require.
        accountListView.addFooterView(footView, null, false);
        accountListView.setAdapter(accountAdapter);
    }

    /**
     * Adding an account checks the network first, while entering or leaving delete mode only
     * switches the footer and the row icons.
     */
    private void bindFooterListeners() {
        addAccountView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!checkNetwork())
                    return;
                Point.doCLICK(HistoryView.this.context, new ClickData(
                        "EV-CK-LGLH-07",
                        String.valueOf(UserSession.userId)
                ));
                navigateToLogin();
            }
        });
        deleteAccountView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Point.doCLICK(HistoryView.this.context, new ClickData(
                        "EV-CK-LGLH-08",
                        String.valueOf(UserSession.userId)
                ));
                enterDeleteMode();
            }
        });
        editCompleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Point.doCLICK(HistoryView.this.context, new ClickData(
                        "EV-CK-LGLH-10",
                        String.valueOf(UserSession.userId)
                ));
                exitDeleteMode();
            }
        });
    }

    /**
     * Does nothing before the popup has been built. The arguments are visibilities for the add
     * item, the delete item, the spacer and the done item, in that order.
     */
    private void setFooterVisibility(int addAcc, int delAcc, int accMid, int editComplete) {
        if(addAccountView!=null && deleteAccountView != null
                && addAccountMidView != null && editCompleteView != null) {
            addAccountView.setVisibility(addAcc);
            deleteAccountView.setVisibility(delAcc);
            addAccountMidView.setVisibility(accMid);
            editCompleteView.setVisibility(editComplete);
        }
    }

    /**
     * Footer shows only the done item, and the redraw makes every row show its delete icon.
     */
    private void enterDeleteMode() {
        setFooterVisibility(View.GONE, View.GONE, View.GONE, View.VISIBLE);
        accountAdapter.setDeleteMode(true);
        accountAdapter.notifyDataSetChanged();
    }

    /**
     * Reverses enterDeleteMode; the dismiss listener does the same so the popup always reopens in
     * normal mode.
     */
    private void exitDeleteMode() {
        setFooterVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
        accountAdapter.setDeleteMode(false);
        accountAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the disconnected toast as a side effect, so callers only have to return on false.
     */
    private boolean checkNetwork() {
        if (!AndroidSystemUtils.isNetworkConnected(HistoryView.this.context)) {
            ToastUtils.show(HistoryView.this.context,
                    HistoryView.this.context.getString(GetResUtils.getStringId(HistoryView.this.context,
                            "network_disconnect_tips")));
            return false;
        }
        return true;
    }

    /**
     * Reads from the list it was given without copying, and shows each row's delete icon from the
     * deleteMode flag.
     */
    public class AccountAdapter extends BaseAdapter {

        public List<DBHelper.SdkAccount> accounts = null;
        /**
         * Only a temporary for the row being bound in getView; it is replaced on every call.
         */
        public ViewHolder holder = null;
        public boolean deleteMode = false;

        public AccountAdapter(List<DBHelper.SdkAccount> accounts) {
            this.accounts = accounts;
        }

        public void setDeleteMode(boolean deleteMode) {
            this.deleteMode = deleteMode;
        }

        @Override
        public int getCount() {
            return accounts.size();
        }

        @Override
        public Object getItem(int position) {
            return accounts.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id because rows have no stable key.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled rows reuse the holder stored in their tag, so the widget lookups only run
            // when a row is inflated.
            if (convertView == null) {
                // 获取item布局并赋值
                convertView = LayoutInflater.from(context).inflate(
                        GetResUtils.getLayoutId(context, "edf_account_list_item"), parent, false);
                // 引入holder，在初始化布局时，查找每个widget
                holder = new ViewHolder();
                // Removes the row shadow on versions above Lollipop, where setElevation exists.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    convertView.setElevation(0f);
                }
                holder.nameText = convertView.findViewById(GetResUtils.getId(context, "login_account_name_tv"));
                holder.lastLoginText = convertView.findViewById(GetResUtils.getId(context, "login_account_lasttime_tv"));
                holder.loginTypeIcon = convertView.findViewById(GetResUtils.getId(context, "login_type_logo_img"));
                holder.commonlyUsedIcon = convertView.findViewById(GetResUtils.getId(context, "login_account_commonly_used_tv"));
                holder.expandIcon = convertView.findViewById(GetResUtils.getId(context, "login_account_list_expand"));
                holder.deleteIcon = convertView.findViewById(GetResUtils.getId(context, "login_account_list_delete"));
                convertView.setTag(holder);
            } else {
                // 取出holder
                holder = (ViewHolder) convertView.getTag();
            }
            // Both binders reset every changing widget, so a recycled row never keeps another
            // account's state.
            bindCommonlyUsed(holder, accounts.get(position), this.deleteMode);
            bindDeleteListener(holder, accounts, position);
            return convertView;
        }
    }

    /**
     * The "commonly used" badge is not set here; bindDeleteListener sets it from the row position.
     */
    private void bindCommonlyUsed(ViewHolder holder,
                                  DBHelper.SdkAccount sdkAccount, boolean deleteMode) {
        setAccountName(holder.nameText, sdkAccount.loginType,
                String.valueOf(sdkAccount.userId), sdkAccount.userName);
        holder.nameText.setVisibility(View.VISIBLE);
        holder.lastLoginText.setText(LoginUiHelper.getLastLoginTimeText(context, sdkAccount.lastLoginTime));
        holder.loginTypeIcon.setImageResource(getLoginTypeIcon(sdkAccount.loginType));
        // The expand arrow belongs only in the header, so list rows always hide it.
        holder.expandIcon.setVisibility(View.GONE);
        holder.deleteIcon.setVisibility(deleteMode ? View.VISIBLE : View.GONE);
    }

    public class ViewHolder{
        public TextView nameText;
        public TextView lastLoginText;
        public ImageView loginTypeIcon;
        public ImageView commonlyUsedIcon;
        public ImageView expandIcon;
        public ImageView deleteIcon;
    }

    /**
     * 绑定删除画面监听
     */
    private void bindDeleteListener(ViewHolder holder,
                                    final List<DBHelper.SdkAccount> accounts, final int position) {
        // Only the first row, the most recent login after sorting, shows the badge.
        if (0 == position) {
            holder.commonlyUsedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.commonlyUsedIcon.setVisibility(View.GONE);
        }
        // Set again on every bind so that a recycled row deletes the account at its current
        // position, not the one it showed before.
        holder.deleteIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Point.doCLICK(HistoryView.this.context, new ClickData(
                        "EV-CK-LGLH-09",
                        String.valueOf(UserSession.userId)
                ));
                showDeleteDialog(accounts, position);
            }
        });
    }

    /**
     * 展示删除确认界面
     */
    private void showDeleteDialog(final List<DBHelper.SdkAccount> accounts, final int position) {
        // The dialog needs an Activity; with any other context the delete tap does nothing.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            new ConfirmDialog(activity, new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    Point.doCLICK(HistoryView.this.context, new ClickData(
                            "EV-CK-LGDH-01",
                            String.valueOf(UserSession.userId)
                    ));
                    // The id is read before removal, since the entry at this position is what gets
                    // deleted from storage and then from the list.
                    long userId = accounts.get(position).userId;
                    LogUtils.d("delete_userId=" + userId);
                    try {
                        // A storage failure is only printed; the entry is still removed from the
                        // list, so it vanishes from the screen either way.
                        AccountHelper.deleteAccountMsg(HistoryView.this.context, String.valueOf(userId));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The parameter and this field are the same list object, so this removal is
                    // also what the adapter and the check below see.
                    HistoryView.this.accounts.remove(accounts.get(position));
                    accountAdapter.notifyDataSetChanged();
                    // Removing the last account clears the header, closes the popup and, if
                    // online, goes to the login form.
                    if (accounts.isEmpty()) {
                        showNoAccount();
                        accountPopup.dismiss();
                        if(!checkNetwork())
                            return;
                        navigateToLogin();
                    }
                    // When the first row or the selected account is deleted and rows remain, the
                    // new first row, the next most recent account, becomes the selection.
                    if((0 == position || !accounts.contains(selectedAccount)) && accounts.size()>0){
                        selectedAccount = accounts.get(0);
                    }
                    // A second empty check on the field that shows the empty header again.
                    if (HistoryView.this.accounts.size() <= 0) {
                        showNoAccount();
                    }
                }

                @Override
                public void onCancel() {
                    Point.doCLICK(HistoryView.this.context, new ClickData(
                            "EV-CK-LGDH-02",
                            String.valueOf(UserSession.userId)
                    ));
                }
            }).show();
        }
    }

    /**
     * Implemented inline by the login button to go to the manual login form when the stored token
     * is rejected.
     */
    public interface TokenCallback {
        void onTokenInvalid();
    }

    /**
     * Chooses a display name from the login type; the header and every popup row both use it.
     */
    private void setAccountName(TextView accountName, int loginType, String userId, String userName) {
        // Guest accounts show the guest label plus the last four characters of the id, e.g. id
        // 10023456 shows the label followed by 3456; an id with fewer than four digits makes
        // substring throw.
        if (8 == loginType) {
            accountName.setText(HistoryView.this.context.getString(
                    GetResUtils.getStringId(HistoryView.this.context, "tourist")) +
                    userId.substring(userId.length() - 4));
        } else if (1 == loginType || 9 == loginType) {
            //处理手机号
            accountName.setText(LoginUiHelper.maskPhoneNumber(userName));
        } else {
            // Other types show the stored user name as is.
            accountName.setText(userName);
        }
    }

    /**
     * Maps login types 1, 2, 3, 6, 7 and 8 to their icons by resource name; any other code,
     * including 9, gets the one-key phone icon.
     */
    private int getLoginTypeIcon(int loginType) {
        switch (loginType) {
            case 1:
                return GetResUtils.getDrawableId(HistoryView.this.context, "login_phone_number");
            case 2:
                return GetResUtils.getDrawableId(HistoryView.this.context, "login_password");
            case 3:
                return GetResUtils.getDrawableId(HistoryView.this.context, "login_email");
            case 6:
                return GetResUtils.getDrawableId(HistoryView.this.context, "login_wechat");
            case 7:
                return GetResUtils.getDrawableId(HistoryView.this.context, "login_qq");
            case 8:
                return GetResUtils.getDrawableId(HistoryView.this.context, "login_tourist");
            default:
                return GetResUtils.getDrawableId(HistoryView.this.context, "login_onekey_phone");
        }
    }
}
