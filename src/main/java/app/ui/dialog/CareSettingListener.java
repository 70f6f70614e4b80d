/*
 * Click handlers that the care settings layout binding invokes on CareSettingDialog.
 */
package app.ui.dialog;

public interface CareSettingListener {
  void onDismiss();

  void onChangeName();

  void onRemove();

  void onRemind();
}
