/*
 * Reads the version name and code from the app's own PackageInfo on each call, and returns
 * ANDROID_ID as the client id.
 */
package util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

/**
 * The app's own version, from its package, and the device's client id.
 */
public class AppVersionUtil {

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing own package becomes an unchecked IllegalStateException instead of a
            // default value.
            throw new IllegalStateException(e);
        }
    }

    public static String getVersionName(Context context) {
        return packageInfo(context).versionName;
    }

    public static long getVersionCode(Context context) {
        // getLongVersionCode combines the major and minor version codes into one long.
        return packageInfo(context).getLongVersionCode();
    }

    public static String getCid() {
        // AppContext.init must run first.
        return Settings.Secure.getString(AppContext.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
