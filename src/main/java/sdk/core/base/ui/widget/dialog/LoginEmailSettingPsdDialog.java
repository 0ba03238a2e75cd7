/*
 * Lets the user set a password for an email account. initView binds two password fields with a
 * show/hide icon each, a success area and a confirm button. Each icon flips its own flag and
 * passes it to setPasswordVisible, which swaps the field's transformation and the icon image.
 * Confirm needs both trimmed entries to be non-empty and equal. On success it hides the tip and
 * both input rows, shows the success area and relabels the button; otherwise it shows a toast.
 * Close finishes every dialog.
 */
package sdk.core.base.ui.widget.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrevan.baselib.log.LogUtils;
import com.torrevan.baselib.view.BaseDialog;
import com.torrevan.baselib.view.DialogManager;

import sdk.login.core.config.LoginConfig;

/**
 * 设置密码
 */
public class LoginEmailSettingPsdDialog extends BaseDialog implements View.OnClickListener {

    public Activity activity;
    /**
     * Inserted into the tip text only when non-empty.
     */
    public String email = "";
    /** 关闭按钮*/
    public ImageView closeImage;
    /** Logo标识 */
    public ImageView logoImage;
    /** 邮箱显示 */
    public TextView tipsText;
    /**　输入密码的外框 */
    public LinearLayout psdLayout;
    /**　再次输入密码的外框 */
    public LinearLayout confirmPsdLayout;
    /** 第一次输入密码*/
    public EditText psdInput;
    /**　再次输入密码 */
    public EditText confirmPsdInput;
    /** 明文或密文图标*/
    public ImageView passwordVisibleIcon;
    /**
     * Starts true, so the first tap sets it false and masks the field; the flag is not applied to
     * the field before that tap.
     */
    public boolean passwordVisible = true;
    public ImageView confirmVisibleIcon;
    /**
     * Separate toggle state for the confirmation field, so each field is masked independently.
     */
    public boolean confirmVisible = true;
    /**　登录游戏体现区域 */
    public LinearLayout successLayout;
    /**　登录Icon */
    public ImageView successImage;
    /**　登录icon文本样式　*/
    public TextView successText;
    /**　确认按钮 */
    public Button confirmButton;

    public LoginEmailSettingPsdDialog(Activity activity, String email){
        super(activity, "LoginEmailSettingPsdDialog");
        this.activity = activity;
        this.email = email;
        setLayoutByName("edf_login_email_setting_psd","edf_login_email_setting_psd");
    }

    @Override
    public void initView() {
         // Exceptions are logged and swallowed, so fields after a failing lookup stay null.
         try{
             closeImage = (ImageView) findViewId("login_close_image");
             closeImage.setOnClickListener(this);
             logoImage = (ImageView) findViewId("login_logo_img");
             if(!LoginConfig.showLogo){
                 logoImage.setVisibility(View.GONE);
             }
             tipsText = (TextView) findViewId("email_setting_psd_tips");
             if(!TextUtils.isEmpty(email)){
                 tipsText.setText(String.format(activity.getResources()
                         .getString(findStringId("login_input_email_psd_tips")), email));
             }

             psdLayout = (LinearLayout) findViewId("email_setting_psd_ll");
             confirmPsdLayout = (LinearLayout) findViewId("email_setting_confirm_psd_ll");
             psdInput = (EditText) findViewId("email_setting_psd");
             confirmPsdInput = (EditText) findViewId("email_setting_confirm_psd");
             passwordVisibleIcon = (ImageView) findViewId("email_setting_psd_visible");
             passwordVisibleIcon.setOnClickListener(this);
             confirmVisibleIcon = (ImageView) findViewId("email_setting_psd_confirm_visible");
             confirmVisibleIcon.setOnClickListener(this);

             successLayout = (LinearLayout) findViewId("email_setting_success_ll");
             successImage = (ImageView) findViewId("email_setting_success_iv");
             successText = (TextView) findViewId("email_setting_success_tv");
             confirmButton = (Button) findViewId("email_setting_success_confirm");
             confirmButton.setOnClickListener(this);

         }catch (Exception e){
             LogUtils.d(e);
             e.printStackTrace();
         }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        if(v == closeImage){
            DialogManager.getInstance().finishAllDialog();
        }
        if(v == passwordVisibleIcon){
            passwordVisible = !passwordVisible;
            setPasswordVisible(passwordVisible, psdInput, passwordVisibleIcon);
        }
        if(v == confirmVisibleIcon){
            confirmVisible = !confirmVisible;
            setPasswordVisible(confirmVisible, confirmPsdInput, confirmVisibleIcon);
        }
        if(v == confirmButton){
            String password = psdInput.getText().toString().trim();
            String confirmPassword = confirmPsdInput.getText().toString().trim();
            // Because of trimming, an entry made only of spaces counts as empty.
            if(TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPassword)){
                toast(activity.getString(findStringId("login_password_not_null_tips")));
            }else{
                // The comparison uses the trimmed values, so "abc " and "abc" match.
                if(password.equals(confirmPassword)){
                    // The inputs are only hidden and keep their text, so a later confirm tap runs
                    // this same check again.
                    hideInputViews();
                    successLayout.setVisibility(View.VISIBLE);
                    confirmButton.setText(activity.getString(findStringId("login_login_game")));
                }else{
                    toast(activity.getString(findStringId("login_password_not_equal_tips")));
                }
            }
        }
    }

    private void hideInputViews(){
        tipsText.setVisibility(View.GONE);
        psdLayout.setVisibility(View.GONE);
        confirmPsdLayout.setVisibility(View.GONE);
    }

    /**
     * When visible is true, the field shows plain text through HideReturnsTransformationMethod;
     * when false, PasswordTransformationMethod masks it. The icon drawable changes to match.
     */
    private void setPasswordVisible(boolean visible, EditText editText, ImageView visibleIcon){
        if(visible){
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            visibleIcon.setImageResource(findDrawableId("login_password_visible"));
        }else{
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            visibleIcon.setImageResource(findDrawableId("login_password_invisible"));
        }
    }
}
