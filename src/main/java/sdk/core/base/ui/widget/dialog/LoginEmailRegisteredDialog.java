/*
 * Collects an email address for an already-registered account. initView binds the buttons and
 * input, a terms checkbox whose state is mirrored in termsAccepted, and the underlined terms and
 * privacy texts. On next, the trimmed email is checked in order: terms accepted, then non-empty,
 * then email format. The first failing check shows a toast; if all pass, LoginEmailInputCodeDialog
 * opens with that address. Back finishes this dialog only, while close finishes all dialogs.
 */
package sdk.core.base.ui.widget.dialog;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrevan.baselib.log.LogUtils;
import com.torrevan.baselib.utils.AndroidSystemUtils;
import com.torrevan.baselib.view.BaseDialog;
import com.torrevan.baselib.view.DialogManager;

/**
 * 输入邮箱（当此邮箱已经注册）
 */
public class LoginEmailRegisteredDialog extends BaseDialog implements View.OnClickListener {

    public Activity activity;
    /** 下一步*/
    public Button nextButton;
    /** 后退背景*/
    public ImageView backImage;
    /** 关闭背景*/
    public ImageView closeImage;
    /**　输入邮箱 */
    public EditText emailInput;
    /**　用户协议　*/
    public CheckBox termsCheckBox;
    /**
     * Starts true and changes only through the checkbox listener, so it does not reflect the
     * checkbox's initial layout state until the user toggles it.
     */
    public boolean termsAccepted = true;
    /**　协议文本 */
    public TextView termsText;
    /**　隐私协议　*/
    public TextView privacyText;


    public LoginEmailRegisteredDialog(Activity activity){
        super(activity, "LoginEmailRegisteredDialog");
        this.activity = activity;
        setLayoutByName("edf_login_email_registered","edf_login_email_registered");

    }

    @Override
    public void initView() {
         // Binding errors are logged and swallowed, so view fields after the failing lookup can
         // stay null.
         try{
             nextButton = (Button) findViewId("email_registered_next_step");
             nextButton.setOnClickListener(this);
             backImage = (ImageView) findViewId("login_back_image");
             backImage.setOnClickListener(this);
             closeImage = (ImageView) findViewId("login_close_image");
             closeImage.setOnClickListener(this);
             emailInput = (EditText) findViewId("email_registered_input");
             termsCheckBox = (CheckBox) findViewId("other_number_user_terms_cbx");
             termsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                 @Override
                 public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                     termsAccepted = isChecked;
                 }
             });
             termsText = (TextView) findViewId("other_number_user_terms_tv");
             // setFlags replaces all of the paint's flags with the underline flag rather than
             // adding it to them.
             termsText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
             termsText.setOnClickListener(this);
             privacyText = (TextView) findViewId("other_number_private_agreement");
             privacyText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
             privacyText.setOnClickListener(this);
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
         // The next button does nothing unless isFastClick returns true for this press.
         if(v == nextButton && isFastClick()){
             String email = emailInput.getText().toString().trim();
             if(termsAccepted){
                 if(!TextUtils.isEmpty(email)){
                     if(AndroidSystemUtils.isEmail(email)){
                         // The code dialog opens on top, and this dialog is not closed here.
                         new LoginEmailInputCodeDialog(activity, email).show();
                     }else{
                         toast(activity.getString(findStringId("login_input_email_error")));
                     }
                 }else{
                     toast(activity.getString(findStringId("login_input_email_notnull")));
                 }
             }else{
                 toast(activity.getString(findStringId("login_user_terms_tips")));
             }
         }
         if(v == backImage){
             DialogManager.getInstance().finishDialog(this, "LoginEmailRegisteredDialog");
         }

        if(v == closeImage){
            DialogManager.getInstance().finishAllDialog();
        }
    }
}
