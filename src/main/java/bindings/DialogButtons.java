package bindings;

import android.view.View;

import com.ck.location.R;

import base.DialogActions;

/**
 * Wires a bound dialog's cancel and confirm buttons to its DialogActions.
 */
final class DialogButtons {

    static void bind(View root, DialogActions handler) {
        root.findViewById(R.id.dialog_cancel).setOnClickListener(v -> handler.onCancel());
        root.findViewById(R.id.dialog_confirm).setOnClickListener(v -> handler.onConfirm());
    }
}
