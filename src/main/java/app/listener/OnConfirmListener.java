/*
 * Two no-argument callbacks, one for cancelling and one for confirming.
 */
package app.listener;

public interface OnConfirmListener {

    void onCancel();

    void onConfirm();
}
