package com.ck.location.app.newFriend;

import android.app.Activity;
import android.os.Bundle;

import com.ck.location.R;

/**
 * The add-friend screen, the care list's add target; a placeholder that shows only its label.
 */
public class AddNewFriendActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_friend);
    }
}
