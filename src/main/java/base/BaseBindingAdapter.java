/*
 * Recycler adapter that keeps its items in one list it owns and shows each item in a row whose
 * layout is inflated with data binding. A subclass supplies the layout for a view type and fills
 * the binding for an item. onCreateViewHolder wraps the new binding in a BindingHolder, and
 * onBindViewHolder casts it back and passes it on with the item at that position.
 */
package base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose rows are bound layouts; a subclass names the layout and binds each item.
 */
public abstract class BaseBindingAdapter<T, B extends ViewDataBinding>
        extends RecyclerView.Adapter<BaseBindingAdapter.BindingHolder> {

    public final Context mContext;
    /**
     * Final but mutable: callers change it through getItems, and this class does not notify the
     * adapter of such changes.
     */
    public final List<T> mList = new ArrayList<>();

    public BaseBindingAdapter(Context context) {
        this.mContext = context;
    }

    public List<T> getItems() {
        return mList;
    }

    public abstract int getItemLayoutId(int viewType);

    public abstract void onBindItem(B binding, T item);

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BindingHolder(DataBindingUtil.inflate(LayoutInflater.from(mContext), getItemLayoutId(viewType),
                parent, false));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BindingHolder holder, int position) {
        // Unchecked cast: if getItemLayoutId returns a layout whose binding is not B, this throws
        // ClassCastException at bind time.
        onBindItem((B) holder.binding, mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class BindingHolder extends RecyclerView.ViewHolder {

        public final ViewDataBinding binding;

        public BindingHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
