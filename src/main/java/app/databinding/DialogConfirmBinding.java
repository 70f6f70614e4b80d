/*
 * Binding over the confirm layout that finds its title, content and two button views once;
 * setConfig fills their texts from a DialogConfig and setHandler routes the two button clicks to a
 * DialogClickHandler, in either order.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ck.location.R;

import app.common.DialogClickHandler;
import app.common.DialogConfig;

public class DialogConfirmBinding extends ViewDataBinding {

    public final TextView title;
    public final TextView content;
    public final TextView cancel;
    public final TextView right;

    public DialogConfirmBinding(View root) {
        super(root);
        title = root.findViewById(R.id.confirm_title);
        content = root.findViewById(R.id.confirm_content);
        cancel = root.findViewById(R.id.confirm_cancel);
        right = root.findViewById(R.id.confirm_right);
    }

    public void setHandler(DialogClickHandler handler) {
        // The method references are bound here, so a null handler throws at once rather than on a
        // later click.
        cancel.setOnClickListener(handler::onCancelClick);
        right.setOnClickListener(handler::rightClick);
    }

    public void setConfig(DialogConfig config) {
        title.setText(config.title);
        content.setText(config.content);
        cancel.setText(config.cancelText);
        right.setText(config.rightText);
    }
}
