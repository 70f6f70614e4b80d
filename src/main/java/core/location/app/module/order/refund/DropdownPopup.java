/*
 * A PopupWindow whose content is a white RecyclerView that matches the parent's width and wraps
 * its height. setItems puts a StringListAdapter on it. The tapped text goes to the listener along
 * with its index in the given list, and then the popup dismisses.
 */
package core.location.app.module.order.refund;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.adapter.StringListAdapter;

/**
 * A dropdown list of texts; choosing one tells the listener its text and index, then closes.
 */
public class DropdownPopup extends PopupWindow {

    public interface OnItemSelectedListener {

        void onItemSelected(String item, int position);
    }

    private OnItemSelectedListener listener;

    public DropdownPopup(Context context) {
        // The final true makes the window focusable.
        super(new RecyclerView(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        getContentView().setBackgroundColor(Color.WHITE);
    }

    public void setItems(List<String> items) {
        ((RecyclerView) getContentView()).setAdapter(new StringListAdapter(items, text -> {
            if (listener != null) {
                // indexOf gives the first match, so with duplicate texts the listener receives the
                // first one's index.
                listener.onItemSelected(text, items.indexOf(text));
            }
            // The popup dismisses even when no listener is set.
            dismiss();
        }));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }
}
