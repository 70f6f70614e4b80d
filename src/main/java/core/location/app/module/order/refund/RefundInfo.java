/*
 * Two observable texts for the refund form, exposed both as public fields and through getters;
 * every change notifies their observers.
 */
package core.location.app.module.order.refund;

import androidx.databinding.ObservableField;

/**
 * The refund form's chosen order text and reason.
 */
public class RefundInfo {

    public final ObservableField<String> orderText = new ObservableField<>();
    public final ObservableField<String> reason = new ObservableField<>();

    public ObservableField<String> getOrderText() {
        return orderText;
    }

    public ObservableField<String> getReason() {
        return reason;
    }
}
