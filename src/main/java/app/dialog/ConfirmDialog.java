/*
 * Confirm dialog inflated with data binding, with itself as the click handler and its settings
 * taken from createConfig. Both buttons notify the optional OnConfirmListener and then close the
 * dialog.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ck.location.R;

import base.BaseDialog;
import app.common.DialogClickHandler;
import app.common.DialogConfig;
import app.databinding.DialogConfirmBinding;
import app.listener.OnConfirmListener;

public class ConfirmDialog extends BaseDialog implements DialogClickHandler {

    public OnConfirmListener listener;

    public ConfirmDialog(Context context) {
        super(context);

        // Uses DataBindingUtil so the layout can call back into the handler and read the config
        // bound just below.
        DialogConfirmBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_confirm, null, true);
        binding.setHandler(this);
        binding.setConfig(createConfig());

        setContentView(binding.getRoot());
    }

    @Override
    public void onCancelClick(View v) {
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void rightClick(View v) {
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }

    /**
     * Called from the constructor and throws by default, so a subclass must override it to supply
     * the dialog's config.
     */
    public DialogConfig createConfig() {
        throw new NullPointerException("No default config");
    }
}
