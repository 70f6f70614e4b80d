/*
 * Dialog that keeps the context it was built with in a public field and offers a debug log tagged
 * with the runtime class name, so each subclass logs under its own name.
 */
package base;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

public class BaseDialog extends Dialog {

    /**
     * The context the dialog was built with, usually its Activity.
     */
    public Context context;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public void log(String message) {
        Log.d(getClass().getSimpleName(), message);
    }
}
