/*
 * Converts between dp and pixels using the display density.
 */
package core.location.app.util;

import android.content.Context;
import android.content.res.Resources;

import util.AppContext;

public class DimensionUtils {

    /**
     * A dimension resource in dp.
     */
    public static float getDimension(int id) {
        Resources resources = AppContext.getContext().getResources();
        // getDimension returns pixels, and dividing by density gives dp, e.g. 48px at density 3 is
        // 16dp. AppContext.init must have run first.
        return resources.getDimension(id) / resources.getDisplayMetrics().density;
    }

    /**
     * dp to pixels.
     */
    public static int convert(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel, e.g. 11dp at density 1.5 is
        // 16.5, which becomes 17.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
