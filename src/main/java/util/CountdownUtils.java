package util;

import android.os.CountDownTimer;

import java.util.Locale;

/**
 * The VIP offer's countdown: it goes on from the time saved at the last close, less the time since
 * then, or starts anew from DEFAULT_MILLIS when nothing is left of it.
 */
public class CountdownUtils {

    public static final long DEFAULT_MILLIS = 2 * 60 * 60 * 1000L;
    public static final long TICK_MILLIS = 50;

    public interface CountdownListener {

        /**
         * The time left as "HH:mm:ss.SSS".
         */
        void onTick(String left);

        void onFinish();
    }

    public static void start(final CountdownListener listener) {
        long left = VipStore.getRemainingTime() - (System.currentTimeMillis() - VipStore.getDismissTime());
        new CountDownTimer(left > 0 ? left : DEFAULT_MILLIS, TICK_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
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
