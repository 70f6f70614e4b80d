package app.common;

import android.view.View;

/**
 * The buttons of the confirm layout.
 */
public interface DialogClickHandler {

    void onCancelClick(View v);

    void rightClick(View v);
}
