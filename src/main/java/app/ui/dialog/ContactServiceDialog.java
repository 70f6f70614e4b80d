/*
 * Shows contact options whose sections are switched on or off by stored preference flags, and
 * reacts to clicks from its layout binding. The base class gets the layout id and a binding setup
 * step, and initBinding reads the flags and the stored texts. Copy clicks put a stored value on
 * the clipboard and leave the dialog open, while service and dismiss clicks notify the callback
 * and close it. setup must be called before any click, because callback and context are used
 * without null checks.
 */
package app.ui.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ck.location.R;

import analytics.Analytics;
import base.BaseBindingDialog;
import bindings.ContactServiceBinding;
import util.AppContext;
import util.PrefsUtil;

public class ContactServiceDialog extends BaseBindingDialog implements ContactServiceClickListener {

  public ContactServiceCallback callback;
  public Context context;

  public ContactServiceDialog(@NonNull Context context) {
    super(context);
  }

  @Override
  public void onSettingClick() {
    Analytics.logEvent("act_main_fragment_contact_service_setting_dialog_dismiss");
    dismiss();
  }

  @Override
  public void onServiceClick() {
    Analytics.logEvent("act_main_fragment_contact_service_dialog_dismiss");
    callback.onServiceClick();
    dismiss();
  }

  @Override
  public void onWechatCopy() {
    // Uses the context passed to setup, not the dialog's own. The copied text is read from
    // preferences at click time, so it matches what initBinding showed only if the stored value
    // has not changed since.
    ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    // Concatenating with an empty string turns the stored value, whatever its type, into its
    // string form.
    String text = PrefsUtil.get(AppContext.getContext(), "wx", "") + "";
    manager.setPrimaryClip(ClipData.newPlainText(null, text));
    Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
    callback.onWechatCopy();
  }

  @Override
  public void onQqCopy() {
    ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    String text = PrefsUtil.get(AppContext.getContext(), "qq", "") + "";
    manager.setPrimaryClip(ClipData.newPlainText(null, text));
    Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
    callback.onQqCopy();
  }

  @Override
  public void onDismissClick() {
    Analytics.logEvent("act_main_fragment_contact_service_dialog_dismiss");
    callback.onDismissClick();
    dismiss();
  }

  @Override
  public int getLayoutId() {
    return R.layout.dialog_contact_service;
  }

  @Override
  public void initBinding(ViewDataBinding binding) {
    ContactServiceBinding b = (ContactServiceBinding) binding;
    b.setHandler(this);
    boolean wechatViewStatus = (boolean) PrefsUtil.get(AppContext.getContext(),
            "wechat_view_status", false);
    boolean qqViewStatus = (boolean) PrefsUtil.get(AppContext.getContext(),
            "qq_view_status", false);
    boolean customViewStatus = (boolean) PrefsUtil.get(AppContext.getContext(),
            "custom_view_status", false);
    // A section stays hidden when its flag was never stored, because each of the three flag
    // lookups falls back to false.
    if (customViewStatus) {
      b.customLayout.setVisibility(View.VISIBLE);
      String customServiceText = PrefsUtil.get(AppContext.getContext(), "contact_service", "") + "";
      b.customText.setText(customServiceText);
    } else {
      b.customLayout.setVisibility(View.GONE);
    }
    if (wechatViewStatus) {
      b.wechatLayout.setVisibility(View.VISIBLE);
      String wechatNumText = PrefsUtil.get(AppContext.getContext(), "wx", "") + "";
      b.wechatText.setText(wechatNumText);
    } else {
      b.wechatLayout.setVisibility(View.GONE);
    }
    if (qqViewStatus) {
      b.qqLayout.setVisibility(View.VISIBLE);
      String qqNumText = PrefsUtil.get(AppContext.getContext(), "qq", "") + "";
      b.qqText.setText(qqNumText);
    } else {
      b.qqLayout.setVisibility(View.GONE);
    }
  }

  public void setup(ContactServiceCallback callback, Context context) {
    this.callback = callback;
    this.context = context;
  }
}
