/*
 * Stand-in for a wheel picker widget: shows the adapter's current item; a touch in the upper half
 * moves to the previous item, one in the lower half to the next (wrapping round only when cyclic),
 * and tells the listener.
 */
package wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import adapter.WheelAdapter;
import listener.OnWheelItemSelectedListener;

public class WheelView extends TextView {

    private WheelAdapter adapter;
    private int currentItem;
    private boolean cyclic;
    private OnWheelItemSelectedListener listener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        show();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setOnItemSelectedListener(OnWheelItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        show();
    }

    /**
     * The stored item kept within the adapter's range.
     */
    public int getCurrentItem() {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return currentItem;
        }
        return Math.max(0, Math.min(currentItem, adapter.getItemsCount() - 1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && adapter != null && adapter.getItemsCount() > 0) {
            int count = adapter.getItemsCount();
            int next = getCurrentItem() + (event.getY() < getHeight() / 2f ? -1 : 1);
            currentItem = cyclic ? (next + count) % count : Math.max(0, Math.min(next, count - 1));
            show();
            if (listener != null) {
                listener.onItemSelected(currentItem);
            }
        }
        return true;
    }

    private void show() {
        setText(adapter == null || adapter.getItemsCount() == 0 ? "" : adapter.getItem(getCurrentItem()));
    }
}
