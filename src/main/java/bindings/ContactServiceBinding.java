/*
 * Binding over the contact-service dialog. It keeps the three contact rows and their text views as
 * fields for the caller to fill. The five clickable views are looked up only when setHandler runs,
 * and each click calls one no-argument handler method.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ck.location.R;

import app.ui.dialog.ContactServiceClickListener;

public class ContactServiceBinding extends ViewDataBinding {

    public final View customLayout;
    public final TextView customText;
    public final View wechatLayout;
    public final TextView wechatText;
    public final View qqLayout;
    public final TextView qqText;

    public ContactServiceBinding(View root) {
        super(root);
        customLayout = root.findViewById(R.id.custom_layout);
        customText = root.findViewById(R.id.custom_text);
        wechatLayout = root.findViewById(R.id.wechat_layout);
        wechatText = root.findViewById(R.id.wechat_text);
        qqLayout = root.findViewById(R.id.qq_layout);
        qqText = root.findViewById(R.id.qq_text);
    }

    public void setHandler(ContactServiceClickListener handler) {
        // Calling setHandler again replaces these listeners, since a view holds only one click
        // listener.
        getRoot().findViewById(R.id.contact_setting).setOnClickListener(v -> handler.onSettingClick());
        getRoot().findViewById(R.id.contact_dismiss).setOnClickListener(v -> handler.onDismissClick());
        getRoot().findViewById(R.id.custom_service).setOnClickListener(v -> handler.onServiceClick());
        getRoot().findViewById(R.id.wechat_copy).setOnClickListener(v -> handler.onWechatCopy());
        getRoot().findViewById(R.id.qq_copy).setOnClickListener(v -> handler.onQqCopy());
    }
}
