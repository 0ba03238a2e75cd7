/*
 * Shows a two-button confirm dialog built from a named layout. initView binds both buttons to
 * onClick, which logs a click analytics event, closes the dialog through DialogManager under the
 * same tag it was created with, and then tells the optional ConfirmListener which button was
 * pressed.
 */
package sdk.core.base.ui.widget.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.torrevan.baselib.view.BaseDialog;
import com.torrevan.baselib.view.DialogManager;
import com.tormerel.jtlyanalytics.Point;
import com.tormerel.jtlyanalytics.plugin.point.entity.ClickData;

public class ConfirmDialog extends BaseDialog implements
		View.OnClickListener {
	/**
	 * May be null; clicks then still log and close the dialog but notify no one.
	 */
	public ConfirmListener listener;

	public ConfirmDialog(Activity activity) {
		super(activity, "ConfirmDialog");
		this.activity = activity;
		setLayoutByName("edf_confirm_dialog", "edf_confirm_dialog");
	}

	public ConfirmDialog(Activity activity, ConfirmListener listener) {
		super(activity, "ConfirmDialog");
		this.activity = activity;
		setLayoutByName("edf_confirm_dialog", "edf_confirm_dialog");
		this.listener = listener;
	}

	public final Activity activity;

	/** 取消按钮 */
	public Button cancelButton;
	/**	确定按钮	*/
	public Button confirmButton;

	@Override
	public void initView() {
		cancelButton = (Button) findViewId("edf_confirm_dialog_cancel_btn");
		confirmButton = (Button) findViewId("edf_confirm_dialog_confirm_btn");
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void initData() {
	}

	@Override
	public void onClick(View view) {
		if (view == cancelButton) {
			Point.doCLICK(activity, new ClickData("EV-CK-LGDH-02", null));
			// The dialog is finished before the callback runs, so a listener that opens another
			// dialog does so after this one is closed.
			DialogManager.getInstance().finishDialog(this, "ConfirmDialog");
			if(listener != null){
				listener.onCancel();
			}
		} else if (view == confirmButton) {
			Point.doCLICK(activity, new ClickData("EV-CK-LGDH-01", null));
			DialogManager.getInstance().finishDialog(this, "ConfirmDialog");
			if(listener != null){
				listener.onConfirm();
			}
		}
	}

	/**
	 * Each button press calls exactly one of these methods, and only after the dialog has been
	 * finished.
	 */
	public interface ConfirmListener {
		public void onConfirm();

		public void onCancel();

	}
}
