/*
 * Sets a window's status bar to a color resource, resolved without a theme.
 */
package util;

import android.content.res.Resources;
import android.view.Window;

public class StatusBarUtil {

    public static void setColor(Window window, Resources resources, int colorId) {
        window.setStatusBarColor(resources.getColor(colorId, null));
    }
}
