/*
 * Shows an error prompt whose picture is picked by an integer type, with a short text and a
 * detailed message, and for network errors a refresh button that retries SDK init. The
 * constructors store the type, texts and optional callback and name the layout. initView looks up
 * the views, applies them through showError, and wires onClick for the close, refresh and help
 * views. The dialog is registered under the tag "ErrorExceptionTipsDialog", and onClick closes it
 * through DialogManager with that same tag.
 */
package sdk.core.base.ui.widget.dialog;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrevan.baselib.log.LogUtils;
import com.torrevan.baselib.utils.AndroidSystemUtils;
import com.torrevan.baselib.utils.GetResUtils;
import com.torrevan.baselib.view.BaseDialog;
import com.torrevan.baselib.view.DialogManager;
import com.torrevan.logic.manager.IGameCallBack;

import sdk.login.core.init.manager.SdkInitManager;

/**
 * 异常提示框：实名制失败/网络异常/支付异常
 */
public class ErrorTipsDialog extends BaseDialog implements android.view.View.OnClickListener{

    //**********控件区域**************
    //关闭按钮
    public ImageView closeImg;
    //错误图片描述
    public ImageView picImg;
    //提示消息
    public TextView contentTv;
    //具体错误信息
    public TextView messageTv;
    //使用帮助
    public TextView helpTv;
    //--------操作变量--------------------
    //提示类型
    public int dialogType;
    /**
     * Short text for contentTv; showError applies it only together with message.
     */
    public String content;
    public String message;
    //--------end--------------------------

    //刷新按钮(只在网络异常的时候出现)
    public ImageView refreshImg;
    /**
     * Used for drawable lookup, the network check and as the context for the retried init.
     */
    public Activity activity;
    //回调
    public IGameCallBack<String> callback;


    /**
     * Without a callback the refresh button does nothing, because onClick needs a non-null
     * callback before it retries.
     */
    public ErrorTipsDialog(Activity activity, int dialogType, String content, String message){
        super(activity,"ErrorExceptionTipsDialog");
        this.activity = activity;
        this.dialogType = dialogType;
        this.content = content;
        this.message = message;
        setLayoutByName("edf_error_message_layout", "edf_error_message_layout");
    }


    /**
     * The callback is handed straight to SdkInitManager.init when refresh retries.
     */
    public ErrorTipsDialog(Activity activity, int dialogType, String content, String message, IGameCallBack<String> callback){
        super(activity,"ErrorExceptionTipsDialog");
        this.activity = activity;
        this.dialogType = dialogType;
        this.content = content;
        this.message = message;
        this.callback = callback;
        setLayoutByName("edf_error_message_layout", "edf_error_message_layout");
    }

    private void setDialogWidth(Activity context){//设置dialog宽度
        WindowManager.LayoutParams params = getWindow().getAttributes();
        if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            params.width = context.getResources().getDisplayMetrics().widthPixels;
        }else {
            params.width = context.getResources().getDisplayMetrics().widthPixels*1/2;
        }
        getWindow().setAttributes(params);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(){
        closeImg = (ImageView) findViewId("error_message_close_img");
        picImg = (ImageView) findViewId("error_message_pic_img");
        refreshImg = (ImageView) findViewId("error_message_refresh_img");
        contentTv = (TextView) findViewId("error_message_content_tv");
        messageTv = (TextView) findViewId("error_message_tv");
        helpTv = (TextView) findViewId("error_message_help_tv");
        // Runs only after every view is found, because it writes to picImg, refreshImg, contentTv
        // and messageTv.
        showError(dialogType, content, message);
        closeImg.setOnClickListener(this);
        refreshImg.setOnClickListener(this);
        helpTv.setOnClickListener(this);
    }

    private void showError(int dialogType, String content, String message) {
        // Types 1 to 3 each get their own picture; 4 and any other value, such as 0 or 7, get the
        // generic tips picture.
        if(1 == dialogType){//实名制异常提示
            picImg.setImageResource(GetResUtils.getDrawableId(activity, "error_realname_exception"));
        }else if(2 == dialogType){//网络异常提示
            picImg.setImageResource(GetResUtils.getDrawableId(activity, "error_network_exception"));
            // Only type 2 makes the refresh button visible here; for other types it keeps the
            // visibility the layout gives it.
            refreshImg.setVisibility(View.VISIBLE);
        }else if(3 == dialogType){
            picImg.setImageResource(GetResUtils.getDrawableId(activity, "error_pay_exception"));
        }else if(4 == dialogType){
            picImg.setImageResource(GetResUtils.getDrawableId(activity, "error_exception_tips"));
        }else {
            picImg.setImageResource(GetResUtils.getDrawableId(activity, "error_exception_tips"));
        }
        // Both texts are set only when both are non-empty. With content "Pay failed" and an empty
        // message, neither view is changed and the layout's own texts remain.
        if(!TextUtils.isEmpty(content) && !TextUtils.isEmpty(message)){
            contentTv.setText(content);
            messageTv.setText(message);
        }
    }

    @Override
    public void onClick(View v) {
        // Views are compared by reference with the fields found in initView, so each branch fires
        // only for that exact view.
        if(v == closeImg){
            DialogManager.getInstance().finishDialog(this, "ErrorExceptionTipsDialog");
        }

        // The type check keeps refresh inert for other types even if the layout shows the button.
        if(v == refreshImg && 2 == dialogType){//网络异常情况
            if(callback!=null){
                // With no connection the dialog stays open and shows a toast. Otherwise init is
                // retried, and the dialog is not closed here.
                if(AndroidSystemUtils.isNetworkConnected(activity)){
                    SdkInitManager.getInstance().init(activity, false, callback);
                }else {
                    toast(activity.getString(findStringId("network_disconnect_tips")));
                }
            }
        }

        if(v == helpTv){
            LogUtils.d("功能还在开发中...");
        }
    }

}
