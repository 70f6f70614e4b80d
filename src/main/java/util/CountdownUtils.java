package util;

import android.app.Dialog;
import android.os.CountDownTimer;

import java.util.Locale;

/**
 * The VIP offer's countdown: it goes on from the time saved at the last close, less the time since
 * then, or starts anew from DEFAULT_MILLIS when nothing is left of it. A new start cancels the
 * running countdown, and a countdown stops once its dialog is closed.
 */
public class CountdownUtils {

    public static final long DEFAULT_MILLIS = 2 * 60 * 60 * 1000L;
    public static final long TICK_MILLIS = 50;

    /**
     * The one running countdown, shared by the VIP offer dialogs.
     */
    private static CountDownTimer timer;

    public interface CountdownListener {

        /**
         * The time left as "HH:mm:ss.SSS".
         */
        void onTick(String left);

        void onFinish();
    }

    public static void start(final CountdownListener listener) {
        if (timer != null) {
            timer.cancel();
        }
        long left = VipStore.getRemainingTime() - (System.currentTimeMillis() - VipStore.getDismissTime());
        timer = new CountDownTimer(left > 0 ? left : DEFAULT_MILLIS, TICK_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener instanceof Dialog && !((Dialog) listener).isShowing()) {
                    cancel();
                    return;
                }
                listener.onTick(format(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        }.start();
    }

    public static String format(long millis) {
        return String.format(Locale.US, "%02d:%02d:%02d.%03d", millis / 3600000, millis / 60000 % 60,
                millis / 1000 % 60, millis % 1000);
    }
}
