/*
 * Hand-written binding for one care-list row. The constructor looks up each of the row's views by
 * id once, and setHandler wires the row, settings and add clicks to a CareFriendHandler. setItem
 * stores the row's UserCareFriend, and the click lambdas read that field when they fire. A
 * recycled row rebound with a new item therefore needs no new handler, and before any setItem the
 * handler receives null.
 */
package databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ck.location.R;
import com.ck.location.db.entity.UserCareFriend;

import handler.CareFriendHandler;

public class CareFriendItemBinding extends ViewDataBinding {

    public final View itemLayout;
    public final ImageView avatarImage;
    public final TextView nameText;
    public final ImageView locationIcon;
    public final TextView addressText;
    public final TextView statusText;
    public final TextView trackButton;
    public final TextView settingText;
    public final View dividerView;
    /**
     * The current row's data, read by the item and settings click listeners at click time.
     */
    private UserCareFriend item;

    public CareFriendItemBinding(View root) {
        super(root);
        itemLayout = root.findViewById(R.id.item_layout);
        avatarImage = root.findViewById(R.id.avatar_image);
        nameText = root.findViewById(R.id.name_text);
        locationIcon = root.findViewById(R.id.location_icon);
        addressText = root.findViewById(R.id.address_text);
        statusText = root.findViewById(R.id.status_text);
        trackButton = root.findViewById(R.id.track_button);
        settingText = root.findViewById(R.id.setting_text);
        dividerView = root.findViewById(R.id.divider_view);
    }

    public void setHandler(CareFriendHandler handler) {
        itemLayout.setOnClickListener(v -> handler.onItemClick(item));
        settingText.setOnClickListener(v -> handler.onSettingsClick(item));
        // The add click passes no item; add_view is looked up by id instead of being kept in a
        // field.
        getRoot().findViewById(R.id.add_view).setOnClickListener(v -> handler.onAddClick());
    }

    /**
     * The add action shows on the user's own row only, the one with an empty user name.
     */
    public void setItem(UserCareFriend item) {
        this.item = item;
        // Visibility is set on both branches so a recycled row that was the user's own hides the
        // add action again; a null user name counts as empty too.
        getRoot().findViewById(R.id.add_view).setVisibility(TextUtils.isEmpty(item.getUser_name()) ? View.VISIBLE : View.GONE);
    }
}
