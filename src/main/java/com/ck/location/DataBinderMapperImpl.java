package com.ck.location;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Maps each bound layout to its binding, as the data-binding compiler would generate it.
 */
public class DataBinderMapperImpl {

    /**
     * Null for a layout without a binding.
     */
    public static ViewDataBinding getDataBinder(View root, int layoutId) {
        switch (layoutId) {
            default:
                return null;
        }
    }
}
