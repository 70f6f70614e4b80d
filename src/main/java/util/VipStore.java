/*
 * Keeps the VIP offer's values in PrefsUtil under fixed keys, using AppContext's context, so
 * AppContext.init must run first. The three times are millisecond longs that read as 0 until
 * written. CountdownUtils resumes from the remaining time minus the time passed since the dismiss
 * time.
 */
package util;

/**
 * The VIP offer's stored state: the purchase, the countdown left at the last close and when that
 * was, and the start of the regret window.
 */
public class VipStore {

    public static void setPurchaseClicked(boolean clicked) {
        PrefsUtil.put(AppContext.getContext(), "vip_purchase_clicked", clicked);
    }

    public static void setPurchaseState(int state) {
        // Stored as an int, because PrefsUtil chooses putInt for an Integer.
        PrefsUtil.put(AppContext.getContext(), "vip_purchase_state", state);
    }

    public static void setPurchaseDate(String date) {
        // Stored as text.
        PrefsUtil.put(AppContext.getContext(), "vip_purchase_date", date);
    }

    public static long getRemainingTime() {
        // The cast works because the 0L default makes PrefsUtil read a long.
        return (long) PrefsUtil.get(AppContext.getContext(), "vip_remaining_time", 0L);
    }

    public static void setRemainingTime(long millis) {
        PrefsUtil.put(AppContext.getContext(), "vip_remaining_time", millis);
    }

    public static long getDismissTime() {
        // 0 until a first close is saved.
        return (long) PrefsUtil.get(AppContext.getContext(), "vip_dismiss_time", 0L);
    }

    public static void setDismissTime(long millis) {
        PrefsUtil.put(AppContext.getContext(), "vip_dismiss_time", millis);
    }

    public static long getRegretTime() {
        return (long) PrefsUtil.get(AppContext.getContext(), "vip_regret_time", 0L);
    }

    public static void setRegretTime(long millis) {
        PrefsUtil.put(AppContext.getContext(), "vip_regret_time", millis);
    }
}
