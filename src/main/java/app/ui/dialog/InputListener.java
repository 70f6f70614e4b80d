/*
 * Receives text that NameInputDialog accepted, together with the mode it was in.
 */
package app.ui.dialog;

public interface InputListener {
  void onInputConfirmed(String text, int mode);
}
