/*
 * Binding with no view fields; setHandler only wires the shared cancel and confirm buttons.
 */
package bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import base.DialogActions;

public class RemoveFriendBinding extends ViewDataBinding {

    public RemoveFriendBinding(View root) {
        super(root);
    }

    public void setHandler(DialogActions handler) {
        DialogButtons.bind(getRoot(), handler);
    }
}
