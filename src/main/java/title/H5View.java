package title;

import android.view.View;

/**
 * The title bar's back and right buttons.
 */
public interface H5View {

    void outAct(View view);

    void rightClick(View view);
}
