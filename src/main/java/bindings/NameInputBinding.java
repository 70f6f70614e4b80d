/*
 * Binding over the name-input dialog that exposes the text field and the title; its cancel and
 * confirm buttons are wired through DialogButtons, so the layout must hold those two ids.
 */
package bindings;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ck.location.R;

import base.DialogActions;

public class NameInputBinding extends ViewDataBinding {

    public final EditText input;
    public final TextView title;

    public NameInputBinding(View root) {
        super(root);
        input = root.findViewById(R.id.name_input);
        title = root.findViewById(R.id.name_title);
    }

    public void setHandler(DialogActions handler) {
        DialogButtons.bind(getRoot(), handler);
    }
}
