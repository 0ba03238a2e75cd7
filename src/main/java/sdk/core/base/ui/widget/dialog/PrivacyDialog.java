/*
 * Shows the user-agreement and privacy-policy notice in a WebView and reports the player's choice
 * to a PrivacyListener. initView fills an HTML template with the configured agreement URLs and
 * routes link taps to openLink, which logs a click event and opens the URL in
 * WebManagerCenterActivity. Agreeing dismisses the dialog, saves a true flag in shared
 * preferences, notifies the listener and then marks the matching stored account as agreed.
 * Refusing only logs and notifies with false, leaving the dialog open.
 */
package sdk.core.base.ui.widget.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.torrevan.baselib.log.LogUtils;
import com.torrevan.baselib.utils.AccountHelper;
import com.torrevan.baselib.utils.DBHelper;
import com.torrevan.baselib.utils.GetResUtils;
import com.torrevan.baselib.utils.SharedPreferencesUtils;
import com.torrevan.baselib.view.BaseDialog;
import com.torrevan.logic.login.ui.activity.WebManagerCenterActivity;
import com.tormerel.jtlyanalytics.Point;
import com.tormerel.jtlyanalytics.plugin.point.entity.ClickData;
import com.tormerel.jtlyanalytics.plugin.point.entity.TimeStatisticData;

import java.util.List;

import sdk.login.core.config.LoginConfig;
import sdk.login.core.data.UserSession;

public class PrivacyDialog extends BaseDialog implements View.OnClickListener {

    public Button refuseBtn;
    public Button agreeBtn;
    public WebView desWebView;

    /**
     * The href values userAgreementUrl and privacyAgreementUrl are placeholders that initView
     * swaps for the configured URLs with String.replace.
     */
    public String htmlTemplate = "<header><meta http-equiv='Content-Type' content='text/html; charset=UTF-8'>" +
            "<meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'>" +
            "</header>" +
            "<div style='color: #000;font-size: 16px;font-weight: bold;text-align: center;'>用户服务协议和隐私政策</div>" +
            "<div style='font-size: 14px;line-height: 26px;text-align: left;margin-top: 15px;'>感谢您使用本游戏，进入游戏前请点击阅读并同意星辰互娱" +
            "<a href='userAgreementUrl' style='color:#F29948;'>《用户服务协议》</a>" +
            "和<a href='privacyAgreementUrl' style='color:#F29948;text-decoration: underline;'>《隐私政策》</a>。如您拒绝，" +
            "将无法进入游戏。" +
            "</div>";



    public PrivacyListener listener;
    public final Activity activity;
    /**
     * Preferences file and key under which agreeing writes true.
     */
    public static final String KEY_AGREEMENT_FILE = "EDF_AGREEMENT_FILE";
    public static final String KEY_AGREEMENT_STATE = "EDF_AGREEMENT_STATE";
    public static final String KEY_AGREEMENT_USER_ID="EDF_AGREEMENT_USERID";
    /**
     * 0, the default, and -1 mean no stored account is updated on agreement.
     */
    public long userId =0;
    /**
     * 参数：
     *   ①当前账号的userId，同意后据此更新该账号的隐私协议同意标识（传0或-1时不更新）
     *   ②回调监听
     */
    public PrivacyDialog(Activity activity, long userId,PrivacyListener privacyListener) {
        super(activity,"PrivacyDialog");

        this.activity = activity;
        this.listener = privacyListener;
        this.userId = userId;
        setLayoutByName("edf_privacy_dialog", "edf_privacy_dialog");
        // Starts the "UI-LGAP" time statistic at construction, before any view has been looked up.
        Point.doTimeStatisc(activity,new TimeStatisticData("UI-LGAP",String.valueOf(UserSession.userId), System.currentTimeMillis()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        refuseBtn = (Button) findViewId("edf_privacy_refuse_btn");
        agreeBtn = (Button) findViewId("edf_privacy_agree_btn");
        refuseBtn.setOnClickListener(this);
        agreeBtn.setOnClickListener(this);

        desWebView = (WebView) findViewId("edf_privacy_des_web");

        // Each replacement is made only when its config URL is non-empty; otherwise the
        // placeholder word stays as that link's href.
        String html =htmlTemplate;

        if(!TextUtils.isEmpty(LoginConfig.privacyAgreementUrl)){
            html = html.replace("privacyAgreementUrl",LoginConfig.privacyAgreementUrl);
        }

        if(!TextUtils.isEmpty(LoginConfig.userAgreementUrl)){
            // The user agreement link takes LoginConfig.userAgreementUrl, which openLink also compares
            // against to choose the click event.
            html = html.replace("userAgreementUrl",LoginConfig.userAgreementUrl);
        }


        // With a null base URL the string is loaded as a standalone page, so relative links have
        // nothing to resolve against.
        desWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        WebSettings webSettings = desWebView.getSettings();
        // Pins text zoom at 100 percent so the template's 14px and 16px sizes are rendered as
        // written.
        webSettings.setTextZoom(100);
        desWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.i("edf_sdk","url == "+url);
                openLink(url);
                // Returning true stops the WebView from navigating itself, so tapped links go
                // through openLink and the notice stays on screen.
                return true;
            }
        });


    }

    @Override
    public void initData() { }

    @Override
    public void onClick(View v) {
        if(v.getId() == GetResUtils.getId(activity,"edf_privacy_refuse_btn")){//不同意
            Point.doCLICK(activity,new ClickData("EV-ClickTASP04",String.valueOf(UserSession.userId)));
            // The dialog is not dismissed here; it stays shown unless the listener closes it.
            listener.onPrivacyResult(false);
        }else if(v.getId() == GetResUtils.getId(activity,"edf_privacy_agree_btn")){//同意
            Point.doCLICK(activity,new ClickData("EV-ClickTASP03",String.valueOf(UserSession.userId)));
            dismiss();
            // The flag is saved before the listener runs, so a listener reading it already sees
            // true; the account update comes last.
            SharedPreferencesUtils.saveValueToXML(activity, KEY_AGREEMENT_FILE, KEY_AGREEMENT_STATE, true);
            listener.onPrivacyResult(true);
            updateAgreementFlag(userId);
        }else if(v.getId() == GetResUtils.getId(activity,"edf_reg_txt_tv")){    //点击了用户协议
            openLink(LoginConfig.userAgreementUrl);
        }else if(v.getId() == GetResUtils.getId(activity,"edf_private_agreement_protocal_tv")){ //点击了隐私协议
            openLink(LoginConfig.privacyAgreementUrl);
        }
    }


    private void openLink(String url){
        if(activity==null){
            return;
        }

        // The event depends on which configured URL matches. A tap whose URL equals
        // LoginConfig.privacyAgreementUrl logs EV-ClickAPPC02, and a URL matching neither is still
        // opened but logs no event.
        if (!TextUtils.isEmpty(LoginConfig.userAgreementUrl) && LoginConfig.userAgreementUrl.equals(url)) {
            Point.doCLICK(activity,new ClickData("EV-ClickTASP01",String.valueOf(UserSession.userId)));
        }else if(!TextUtils.isEmpty(LoginConfig.privacyAgreementUrl) && LoginConfig.privacyAgreementUrl.equals(url)){
            Point.doCLICK(activity, new ClickData("EV-ClickAPPC02",String.valueOf(UserSession.userId)));
        }

        Intent intent = new Intent(activity, WebManagerCenterActivity.class);
        intent.putExtra("loadUrl",url);
        activity.startActivity(intent);
    }

    /**
     * 将userId对应账号的隐私协议同意标识改为true
     */
    private void updateAgreementFlag(long userId) {//同意后，修改数据库里对应账户的标识

        // The constructor's 0 or -1 means there is no account to mark.
        if(activity==null||userId==-1||userId==0 ){
            return ;
        }

        List<DBHelper.SdkAccount> list = AccountHelper.getDbAccountsList(activity);

        int size = list.size();
        DBHelper.SdkAccount affectAccount;
        // Only the first account whose userId matches is flagged and written back, because the
        // loop stops there; nothing is written if none matches.
        for(int i=0;i<size;i++){
            affectAccount = list.get(i);
            LogUtils.i("EDF","updateAreementPrivacy  " +affectAccount.userId+" ?=   "+userId+" == "+(affectAccount.userId == userId));
            if(affectAccount.userId == userId){
                affectAccount.isAgreementPrivacy = true;
                DBHelper.getDatabaseInstance(activity).updateAccount(affectAccount);
                LogUtils.i("EDF","updateAreementPrivacy  update success");
                break;
            }
        }

        // Re-reads the account list from the database and logs each entry's match, to show the
        // stored state after the update.
        for(DBHelper.SdkAccount account:AccountHelper.getDbAccountsList(activity)){
            LogUtils.i("EDF","list updateAreementPrivacy  " +account.userId+" ?=   "+userId+" == "+(account.userId == userId));
        }


    }


    /**
     * Receives true after agreement, when the dialog is already dismissed, and false on refusal,
     * while it is still shown.
     */
    public interface PrivacyListener{
        void onPrivacyResult(boolean ifAgree);
    }

}
