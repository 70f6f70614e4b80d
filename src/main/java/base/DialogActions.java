package base;

/**
 * The cancel and confirm buttons of a bound dialog.
 */
public interface DialogActions {

    void onCancel();

    void onConfirm();
}
