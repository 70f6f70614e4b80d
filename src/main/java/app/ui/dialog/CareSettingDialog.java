/*
 * Shows a full-width bottom sheet of care settings, and its layout binding calls back into this
 * dialog through CareSettingListener. The change-name, remove and remind handlers each log an
 * analytics event, pass the choice to the optional CareSettingCallback set through setListener,
 * and then close the sheet. The dismiss handler only logs and closes.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ck.location.R;

import analytics.Analytics;
import base.BaseDialog;
import bindings.CareSettingBinding;
import androidx.databinding.DataBindingUtil;

public class CareSettingDialog extends BaseDialog implements CareSettingListener {

  public CareSettingCallback callback;

  public CareSettingDialog(@NonNull Context context) {
    super(context, R.style.BottomSheetDialog);
    CareSettingBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
        R.layout.dialog_care_setting, null, true);
    this.setContentView(binding.getRoot());
    this.getWindow().setGravity(Gravity.BOTTOM);
    this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    // Wires the layout's click bindings to this dialog, so the handler methods below run from
    // those bindings.
    binding.setHandler(this);
  }

  @Override
  public void onDismiss() {
    Analytics.logEvent("act_main_fragment_care_setting_dialog_dismiss");
    dismiss();
  }

  @Override
  public void onChangeName() {
    Analytics.logEvent("act_main_fragment_care_setting_dialog_changeName");
    // A missing callback is allowed: the click is still logged and the sheet still closes.
    if (this.callback != null) {
      this.callback.onChangeName();
    }
    dismiss();
  }

  @Override
  public void onRemove() {
    Analytics.logEvent("act_main_fragment_care_setting_dialog_remove");
    if (this.callback != null) {
      this.callback.onRemove();
    }
    dismiss();
  }

  @Override
  public void onRemind() {
    Analytics.logEvent("act_main_fragment_care_setting_dialog_remind");
    if (this.callback != null) {
      this.callback.onRemind();
    }
    dismiss();
  }

  public void setListener(CareSettingCallback callback) {
    this.callback = callback;
  }
}
