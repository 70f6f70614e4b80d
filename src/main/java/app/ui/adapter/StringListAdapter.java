/*
 * Shows a list of strings as rows and reports the string of a tapped row to a listener.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ck.location.R;

import java.util.List;

import callback.TextItemListener;
import util.AppContext;
import viewholder.TextItemHolder;

public class StringListAdapter extends RecyclerView.Adapter<TextItemHolder> implements View.OnClickListener {

    public List<String> items;
    public TextItemListener listener;

    public StringListAdapter(List<String> items, TextItemListener listener) {
        // The list is kept by reference, not copied, so the caller's later changes appear only
        // once the adapter is notified.
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(TextItemHolder holder, int position) {
        holder.setText(items.get(position));
        holder.setLastItem(position == items.size() -1);
        // Tagging the row with its string lets the single click handler report which row was
        // tapped; rows with equal strings report the same text.
        holder.itemView.setTag(items.get(position));
        holder.itemView.setOnClickListener(this);

    }

    @Override
    public TextItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextItemHolder(AppContext.inflate(R.layout.list_item_str_list, parent));
    }

    @Override
    public void onClick(View v) {
        String text = (String) v.getTag();
        if (listener != null) {
            listener.onTextClick(text);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
