/*
 * Receives the name, remove and remind choices that CareSettingDialog forwards.
 */
package app.ui.dialog;

public interface CareSettingCallback {
  void onChangeName();

  void onRemove();

  void onRemind();
}
