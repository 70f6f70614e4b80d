/*
 * Callbacks for an item click and a settings click, each receiving the UserCareFriend.
 */
package callback;

import com.ck.location.db.entity.UserCareFriend;

public interface CareFriendListener {

    void onItemClick(UserCareFriend item);

    void onSettingClick(UserCareFriend item);
}
