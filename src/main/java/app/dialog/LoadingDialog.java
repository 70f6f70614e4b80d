package app.dialog;

import android.content.Context;
import android.widget.TextView;

import com.ck.location.R;

import base.BaseDialog;

public class LoadingDialog extends BaseDialog {

    public LoadingDialog(Context context) {
        super(context, R.style.dialog_loading);
        setContentView(R.layout.dialog_loading);
        TextView tip = findViewById(R.id.tip_tv);
        // A tap outside the dialog does not dismiss it.
        setCanceledOnTouchOutside(false);
    }
}
