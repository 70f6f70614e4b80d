/*
 * Chooses a binding class by layout resource id and builds it over a root view that is already
 * inflated; the binding then finds its own child views. Eleven layouts are listed, and a bound
 * layout left out of the switch gets no binding from here.
 */
package com.ck.location;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.databinding.DialogConfirmBinding;
import bindings.CareSettingBinding;
import bindings.ContactServiceBinding;
import bindings.NameInputBinding;
import bindings.RemoveFriendBinding;
import core.location.app.databinding.ActivityApplyRefundBinding;
import core.location.app.databinding.ActivityContactServiceBinding;
import databinding.CareFriendItemBinding;
import databinding.StaticH5Binding;
import databinding.TimePickerDialogBinding;
import databinding.VipBinding;

/**
 * Maps each bound layout to its binding, as the data-binding compiler would generate it.
 */
public class DataBinderMapperImpl {

    /**
     * Null for a layout without a binding.
     */
    public static ViewDataBinding getDataBinder(View root, int layoutId) {
        // Each case makes a new binding over the given root, so the root must come from that same
        // layout; from any other layout the child lookups find nothing.
        switch (layoutId) {
            case R.layout.static_h5_activity:
                return new StaticH5Binding(root);
            case R.layout.pay_v2_activity:
                return new VipBinding(root);
            case R.layout.activity_contact_service:
                return new ActivityContactServiceBinding(root);
            case R.layout.activity_apply_refund:
                return new ActivityApplyRefundBinding(root);
            case R.layout.list_item_care_friend:
                return new CareFriendItemBinding(root);
            case R.layout.dialog_confirm:
                return new DialogConfirmBinding(root);
            case R.layout.time_picker_dialog:
                return new TimePickerDialogBinding(root);
            case R.layout.dialog_care_setting:
                return new CareSettingBinding(root);
            case R.layout.dialog_contact_service:
                return new ContactServiceBinding(root);
            case R.layout.dialog_name_input:
                return new NameInputBinding(root);
            case R.layout.dialog_remove_friend:
                return new RemoveFriendBinding(root);
            // Any id that is not listed, such as a plain layout, ends here, so callers must allow
            // for null.
            default:
                return null;
        }
    }
}
