/*
 * Binding over the refund-application screen. It finds the title bar, the order and reason texts,
 * the description field, the three image slots and the add and call-service views once, and it
 * keeps the RefundInfo last shown. setHandler routes the title bar and the screen's taps to
 * ApplyRefundHandler. setRefundInfo stores a RefundInfo and writes its order text and reason into
 * the two labels.
 */
package core.location.app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ck.location.R;

import core.location.app.module.order.refund.ApplyRefundHandler;
import core.location.app.module.order.refund.RefundInfo;
import title.TitleBarBinding;
import title.TitleData;

public class ActivityApplyRefundBinding extends ViewDataBinding {

    public final TitleBarBinding titleBar;
    public final TextView orderText;
    public final TextView reasonText;
    public final View dropdownAnchor;
    public final EditText descriptionEdit;
    public final View imageLayout1;
    public final View imageLayout2;
    public final View imageLayout3;
    public final ImageView imageView1;
    public final ImageView imageView2;
    public final ImageView imageView3;
    public final View addImageView;
    public final TextView callServiceText;
    /**
     * Null until setRefundInfo runs, so getRefundInfo returns null before that.
     */
    private RefundInfo refundInfo;

    public ActivityApplyRefundBinding(View root) {
        super(root);
        // The title bar is wrapped in its own TitleBarBinding, which setHandler and setTitle
        // delegate to.
        titleBar = new TitleBarBinding(root.findViewById(R.id.title_bar));
        orderText = root.findViewById(R.id.order_text);
        reasonText = root.findViewById(R.id.reason_text);
        dropdownAnchor = root.findViewById(R.id.dropdown_anchor);
        descriptionEdit = root.findViewById(R.id.description_edit);
        imageLayout1 = root.findViewById(R.id.image_layout_1);
        imageLayout2 = root.findViewById(R.id.image_layout_2);
        imageLayout3 = root.findViewById(R.id.image_layout_3);
        imageView1 = root.findViewById(R.id.image_view_1);
        imageView2 = root.findViewById(R.id.image_view_2);
        imageView3 = root.findViewById(R.id.image_view_3);
        addImageView = root.findViewById(R.id.add_image_view);
        callServiceText = root.findViewById(R.id.call_service_text);
    }

    public void setHandler(ApplyRefundHandler handler) {
        titleBar.setClick(handler);
        orderText.setOnClickListener(v -> handler.showOrderDropdown());
        reasonText.setOnClickListener(v -> handler.showRefundReasonDropdown());
        addImageView.setOnClickListener(v -> handler.pickImage());
        // The submit button and the three delete buttons are looked up only here and are not kept
        // as fields.
        getRoot().findViewById(R.id.submit_button).setOnClickListener(v -> handler.submitRefund());
        // Each delete button passes its slot's 0-based index, so image_delete_1 removes slot 0 and
        // image_delete_3 removes slot 2.
        getRoot().findViewById(R.id.image_delete_1).setOnClickListener(v -> handler.onImageRemoved(0));
        getRoot().findViewById(R.id.image_delete_2).setOnClickListener(v -> handler.onImageRemoved(1));
        getRoot().findViewById(R.id.image_delete_3).setOnClickListener(v -> handler.onImageRemoved(2));
    }

    public void setTitle(TitleData title) {
        titleBar.setTitle(title);
    }

    public RefundInfo getRefundInfo() {
        return refundInfo;
    }

    /**
     * refundInfo must not be null, since both of its getters are called right after it is stored.
     */
    public void setRefundInfo(RefundInfo refundInfo) {
        this.refundInfo = refundInfo;
        TitleBarBinding.showText(refundInfo.getOrderText(), orderText);
        TitleBarBinding.showText(refundInfo.getReason(), reasonText);
    }
}
