/*
 * Stand-in for the ad-attribution service's purchase report: writes each purchase to the log.
 */
package report;

import android.util.Log;

public class PurchaseReporter {

    public static void reportPurchase(String type, String name, String id, int count, String channel,
                                      String currency, boolean success, int amount) {
        Log.i("PurchaseReporter", type + " " + name + " " + id + " x" + count + " " + channel + " "
                + currency + amount + " success=" + success);
    }
}
