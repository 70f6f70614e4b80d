package handler;

import com.ck.location.db.entity.UserCareFriend;

/**
 * The clicks of a care-list row.
 */
public interface CareFriendHandler {

    void onItemClick(UserCareFriend item);

    void onSettingsClick(UserCareFriend item);

    void onAddClick();
}
