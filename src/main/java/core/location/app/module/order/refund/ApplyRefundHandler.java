/*
 * Click callbacks for the refund form, added to H5View's title bar buttons; onImageRemoved
 * receives the removed image's position.
 */
package core.location.app.module.order.refund;

import title.H5View;

/**
 * The refund form's clicks.
 */
public interface ApplyRefundHandler extends H5View {

    void showOrderDropdown();

    void showRefundReasonDropdown();

    void pickImage();

    void submitRefund();

    void onImageRemoved(int pos);
}
