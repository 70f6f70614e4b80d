/*
 * Binding over the care-setting dialog layout that keeps no view fields; setHandler looks up the
 * four buttons on each call and routes each click to the matching no-argument handler method,
 * ignoring the clicked view.
 */
package bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ck.location.R;

import app.ui.dialog.CareSettingListener;

public class CareSettingBinding extends ViewDataBinding {

    public CareSettingBinding(View root) {
        super(root);
    }

    public void setHandler(CareSettingListener handler) {
        getRoot().findViewById(R.id.care_dismiss).setOnClickListener(v -> handler.onDismiss());
        getRoot().findViewById(R.id.care_change_name).setOnClickListener(v -> handler.onChangeName());
        getRoot().findViewById(R.id.care_remove).setOnClickListener(v -> handler.onRemove());
        getRoot().findViewById(R.id.care_remind).setOnClickListener(v -> handler.onRemind());
    }
}
