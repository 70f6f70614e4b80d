/*
 * Stand-in for the analytics service: writes each event to the log.
 */
package analytics;

import android.util.Log;

import java.util.Map;

public class Analytics {

    private static final String TAG = "Analytics";
    private static final Analytics INSTANCE = new Analytics();

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public static void logEvent(String event) {
        Log.i(TAG, event);
    }

    public void track(String event, Map<String, Object> properties) {
        Log.i(TAG, event + " " + properties);
    }
}
