package title;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.ck.location.R;

/**
 * The included title bar. The screens' bindings name its root titleLayout or titleBar, so both
 * names hold it.
 */
public class TitleBarBinding extends ViewDataBinding {

    public final View titleLayout;
    public final View titleBar;
    public final TextView titleText;

    public TitleBarBinding(View root) {
        super(root);
        titleLayout = root;
        titleBar = root;
        titleText = root.findViewById(R.id.title_text);
    }

    public void setClick(H5View click) {
        getRoot().findViewById(R.id.title_back).setOnClickListener(click::outAct);
        getRoot().findViewById(R.id.title_right).setOnClickListener(click::rightClick);
    }

    public void setTitle(TitleData data) {
        showText(data.getTitle(), titleText);
    }

    /**
     * Shows an observable text in a view, now and on each change.
     */
    public static void showText(ObservableField<String> field, TextView view) {
        view.setText(field.get());
        field.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                view.setText(field.get());
            }
        });
    }
}
