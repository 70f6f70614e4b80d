/*
 * Binding over the contact-service screen that finds the title bar, the refund row and the three
 * contact texts once. setHandler sends title bar clicks to the handler through TitleBarBinding and
 * each other tap to one no-argument handler method, while setTitle passes the title data on to the
 * title bar.
 */
package core.location.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ck.location.R;

import core.location.app.module.main.server.ContactServiceHandler;
import title.TitleBarBinding;
import title.TitleData;

public class ActivityContactServiceBinding extends ViewDataBinding {

    public final TitleBarBinding titleBar;
    public final View refundLayout;
    public final TextView servicePhoneText;
    public final TextView wechatText;
    public final TextView qqText;

    public ActivityContactServiceBinding(View root) {
        super(root);
        titleBar = new TitleBarBinding(root.findViewById(R.id.title_bar));
        refundLayout = root.findViewById(R.id.refund_layout);
        servicePhoneText = root.findViewById(R.id.service_phone_text);
        wechatText = root.findViewById(R.id.wechat_text);
        qqText = root.findViewById(R.id.qq_text);
    }

    public void setHandler(ContactServiceHandler handler) {
        titleBar.setClick(handler);
        refundLayout.setOnClickListener(v -> handler.onRefundClick());
        servicePhoneText.setOnClickListener(v -> handler.onCallClick());
        wechatText.setOnClickListener(v -> handler.onCopyWechatClick());
        qqText.setOnClickListener(v -> handler.onCopyQqClick());
        // The chat button is looked up only here and is not kept as a field.
        getRoot().findViewById(R.id.chat_button).setOnClickListener(v -> handler.onChatClick());
    }

    public void setTitle(TitleData title) {
        titleBar.setTitle(title);
    }
}
