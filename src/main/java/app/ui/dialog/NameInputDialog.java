/*
 * Asks for one line of text in one of two modes. Mode 0 is the default and caps the length; mode 1
 * starts after showPhoneInput switches the hint, title and keyboard to phone entry. The layout
 * binding calls onCancel and onConfirm, and confirm validates the text before passing it and the
 * mode to the callback and closing. The field is cleared on every show.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.ck.location.R;

import analytics.Analytics;
import base.BaseDialog;
import base.DialogActions;
import bindings.NameInputBinding;
import androidx.databinding.DataBindingUtil;
import util.AppContext;
import util.ToastUtil;

public class NameInputDialog extends BaseDialog implements DialogActions, DialogInterface.OnShowListener {

  public int mode; // 0 -> 名字修改， 1 -> 紧急联系人。
  public InputListener callback;
  public final NameInputBinding binding;

  public NameInputDialog(@NonNull Context context) {
    super(context);
    this.binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_name_input,
        null, true);
    this.binding.setHandler(this);
    this.setContentView(binding.getRoot());
    this.setOnShowListener(this);
  }

  @Override
  public void onCancel() {
    if (this.mode == 0) {
      Analytics.logEvent("act_main_fragment_change_name_dialog_dismiss");
    }
    if (this.mode == 1) {
      Analytics.logEvent("sosAct_input_phone_dialog_dismiss");
    }
    dismiss();
  }

  @Override
  public void onConfirm() {
    if (this.mode == 0) {
      Analytics.logEvent("act_main_fragment_change_name_dialog_CONFIRM");
    }
    if (this.mode == 1) {
      Analytics.logEvent("sosAct_input_phone_dialog_confirm");
    }
    String text = binding.input.getText().toString();
    // Rejected input shows a toast and leaves the dialog open. In mode 0 a 9-character name is
    // refused while 8 characters pass; mode 1 has no length cap.
    if (TextUtils.isEmpty(text)) {
      ToastUtil.show(AppContext.getContext(), "输入不能为空");
    } else if (this.mode == 0 && text.length() > 8) {
      ToastUtil.show(AppContext.getContext(), "输入文字过多，请重新输入");
    } else {
      if (this.callback != null) {
        this.callback.onInputConfirmed(text, this.mode);
      }
      dismiss();
    }
  }

  @Override
  public void onShow(DialogInterface dialog) {
    this.binding.input.setText("");
  }

  public void showPhoneInput(InputListener listener) {
    this.callback = listener;
    this.binding.input.setHint("请输入手机号码");
    this.binding.title.setText("请输入联系人手机号");
    // Nothing in this class sets mode back to 0, so later shows of the same dialog stay in phone
    // mode.
    this.mode = 1;
    this.binding.input.setInputType(InputType.TYPE_CLASS_PHONE);
  }

  public void setCallback(InputListener callback) {
    this.callback = callback;
  }
}
