package app.dialog;

public interface TimeListener {

    /**
     * Receives the chosen date and time, in epoch milliseconds.
     */
    void onTimeSelected(long time);
}
