/*
 * A single no-argument callback for confirming, with no cancel case.
 */
package base;

public interface ConfirmListener {

    void onConfirm();
}
