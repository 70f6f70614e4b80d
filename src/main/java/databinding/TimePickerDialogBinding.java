/*
 * Binding for the date-time picker dialog: five WheelViews for year, month, day, hour and minute,
 * plus a title bar with cancel, title and finish texts. Each view is looked up by id once, and
 * DateTimePickerDialog exposes the binding that AppDialogsTest reads and touches.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ck.location.R;

import wheel.WheelView;

public class TimePickerDialogBinding extends ViewDataBinding {

    public final TitleBar titleBar;
    public final WheelView yearWheel;
    public final WheelView monthWheel;
    public final WheelView dayWheel;
    public final WheelView hourWheel;
    public final WheelView minuteWheel;

    public TimePickerDialogBinding(View root) {
        super(root);
        // TitleBar searches the whole dialog root, not a separate included view, so its three ids
        // resolve to the first matching view in the layout.
        titleBar = new TitleBar(root);
        yearWheel = root.findViewById(R.id.year_wheel);
        monthWheel = root.findViewById(R.id.month_wheel);
        dayWheel = root.findViewById(R.id.day_wheel);
        hourWheel = root.findViewById(R.id.hour_wheel);
        minuteWheel = root.findViewById(R.id.minute_wheel);
    }

    /**
     * The included title bar: cancel, title and finish.
     */
    public static class TitleBar {

        public final TextView tvTitle;
        public final TextView tvCancel;
        public final TextView tvFinish;

        TitleBar(View root) {
            tvTitle = root.findViewById(R.id.tv_title);
            tvCancel = root.findViewById(R.id.tv_cancel);
            tvFinish = root.findViewById(R.id.tv_finish);
        }
    }
}
