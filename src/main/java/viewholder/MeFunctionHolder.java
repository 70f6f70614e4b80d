/*
 * Row holder for a list of functions, each with an icon and a name; bind looks up its three views
 * by id on every call.
 */
package viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ck.location.R;

public class MeFunctionHolder extends RecyclerView.ViewHolder {

    public MeFunctionHolder(View itemView) {
        super(itemView);
    }

    /**
     * The last row has no divider below it.
     */
    public void bind(int icon, String name, boolean last) {
        ((ImageView) itemView.findViewById(R.id.function_icon)).setImageResource(icon);
        ((TextView) itemView.findViewById(R.id.function_name)).setText(name);
        // Both branches set visibility, so a recycled row that was last gets its divider back at
        // another position.
        itemView.findViewById(R.id.function_divider).setVisibility(last ? View.GONE : View.VISIBLE);
    }
}
