/*
 * Click handlers that the contact service layout invokes on ContactServiceDialog.
 */
package app.ui.dialog;

public interface ContactServiceClickListener {
  void onSettingClick();
  void onServiceClick();
  void onWechatCopy();
  void onQqCopy();
  void onDismissClick();
}
