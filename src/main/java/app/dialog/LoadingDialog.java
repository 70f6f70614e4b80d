/*
 * Loading dialog with its own style and layout that stays open when the user taps outside it.
 */
package app.dialog;

import android.content.Context;

import com.ck.location.R;

import base.BaseDialog;

public class LoadingDialog extends BaseDialog {

    public LoadingDialog(Context context) {
        super(context, R.style.dialog_loading);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }
}
