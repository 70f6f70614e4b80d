/*
 * Shows a list of function entries, each with an icon and a name, and reports taps by name.
 * setItems copies the given entries into the adapter's own list and redraws every row. Each bound
 * row is tagged with its entry's name, and one shared click handler reads that tag back and passes
 * it to the listener.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ck.location.R;
import com.ck.location.bean.MeFunctionItem;

import java.util.ArrayList;
import java.util.List;

import callback.MeFunctionListener;
import util.AppContext;
import viewholder.MeFunctionHolder;

public class MeFunctionAdapter extends RecyclerView.Adapter<MeFunctionHolder> implements View.OnClickListener {

    public List<MeFunctionItem> items = new ArrayList<>();
    public MeFunctionListener listener;

    public MeFunctionAdapter(MeFunctionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(MeFunctionHolder holder, int position) {
        // The last argument is true only for the final row.
        holder.bind(items.get(position).getIconImgId(), items.get(position).getName(),
                position == items.size() - 1);
        holder.itemView.setTag(items.get(position).getName());
        holder.itemView.setOnClickListener(this);

    }

    @Override
    public MeFunctionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MeFunctionHolder(AppContext.inflate(R.layout.list_item_me_function, parent));
    }

    public void setItems(List<MeFunctionItem> items) {

        // A null list is ignored and the current rows stay.
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // The cast relies on onBindViewHolder having tagged the row with the entry's name.
        String text = (String) v.getTag();
        if (listener != null) {
            listener.onFunctionClick(text);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
