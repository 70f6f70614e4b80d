/*
 * Stand-in for the data-binding runtime, which only Google's repository serves. The project's
 * hand-written bindings apply each value as it is set, so nothing is ever pending.
 */
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {

    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    public void executePendingBindings() {
    }
}
