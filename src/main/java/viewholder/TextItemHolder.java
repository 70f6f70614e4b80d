/*
 * Holder for a single-text row. The text and the divider are set separately, and each call looks
 * up its view by id.
 */
package viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ck.location.R;

public class TextItemHolder extends RecyclerView.ViewHolder {

    public TextItemHolder(View itemView) {
        super(itemView);
    }

    public void setText(String text) {
        ((TextView) itemView.findViewById(R.id.item_text)).setText(text);
    }

    /**
     * The last row has no divider below it.
     */
    public void setLastItem(boolean last) {
        // Set both ways, so a recycled row does not keep a hidden divider from having been last.
        itemView.findViewById(R.id.item_divider).setVisibility(last ? View.GONE : View.VISIBLE);
    }
}
