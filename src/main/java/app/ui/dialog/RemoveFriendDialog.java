/*
 * Asks the user to confirm removing a friend, with its layout binding calling onCancel or
 * onConfirm. Cancel only logs and closes, while confirm logs, notifies the optional
 * ConfirmListener and then closes.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.ck.location.R;

import analytics.Analytics;
import base.BaseDialog;
import base.ConfirmListener;
import base.DialogActions;
import bindings.RemoveFriendBinding;
import androidx.databinding.DataBindingUtil;

public class RemoveFriendDialog extends BaseDialog implements DialogActions {

  public ConfirmListener listener;

  public RemoveFriendDialog(@NonNull Context context) {
    super(context);
    RemoveFriendBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
        R.layout.dialog_remove_friend, null, false);
    binding.setHandler(this);
    this.setContentView(binding.getRoot());
  }

  @Override
  public void onCancel() {
    Analytics.logEvent("act_main_fragment_remove_friend_dialog_dismiss");
    dismiss();
  }

  @Override
  public void onConfirm() {
    Analytics.logEvent("act_main_fragment_remove_friend_dialog_CONFIRM");
    // Without a listener, the confirm click is still logged and the dialog still closes.
    if (this.listener != null) {
      this.listener.onConfirm();
    }
    dismiss();
  }

  public void setListener(ConfirmListener listener) {
    this.listener = listener;
  }
}
