package base;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * A dialog whose content is a bound layout; the binding is handed to initBinding while the dialog
 * is built, before any subclass field initializer runs.
 */
public abstract class BaseBindingDialog extends BaseDialog {

    public BaseBindingDialog(Context context) {
        super(context);
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(), null, false);
        setContentView(binding.getRoot());
        initBinding(binding);
    }

    public abstract int getLayoutId();

    public abstract void initBinding(ViewDataBinding binding);
}
