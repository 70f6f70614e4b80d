/*
 * Holds the application context in a static field so that code without a Context can read
 * resources, inflate layouts and read the manifest. init must run before getContext or inflate,
 * and until then they see null.
 */
package util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The application context, set once by IApplication.
 */
public class AppContext {

    private static Context context;

    public static void init(Context context) {
        // Storing the application context instead of the given one keeps no activity alive.
        AppContext.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static View inflate(int layoutId, ViewGroup parent) {
        // false: the parent supplies layout parameters, but the view is not attached to it.
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    /**
     * The channel named by the manifest's "channel" meta-data.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // Missing meta-data, a missing key or an unknown package all return an empty string.
            return info.metaData == null ? "" : info.metaData.getString("channel", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
