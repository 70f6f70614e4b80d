package app.dialog;

public interface TimeListener {

    /**
     * Receives the time left, in milliseconds, on each tick.
     */
    void onTick(long millisUntilFinished);
}
