package callback;

public interface MeFunctionListener {

    /**
     * Called with the clicked row's name.
     */
    void onFunctionClick(String name);
}
