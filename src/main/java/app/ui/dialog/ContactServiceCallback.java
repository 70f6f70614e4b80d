/*
 * Notifications that ContactServiceDialog sends after service, copy and dismiss clicks.
 */
package app.ui.dialog;

public interface ContactServiceCallback {
  void onServiceClick();
  void onWechatCopy();
  void onQqCopy();
  void onDismissClick();
}
