package listener;

public interface OnWheelItemSelectedListener {

    /**
     * Called with the index a touch moved the wheel to.
     */
    void onItemSelected(int currentItem);
}
