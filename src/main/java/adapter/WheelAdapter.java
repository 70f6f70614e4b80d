package adapter;

import java.util.List;

/**
 * Feeds a wheel with numbers, each shown with the label after it, e.g. "2024年".
 */
public class WheelAdapter {

    private final List<Integer> items;
    private final String label;

    public WheelAdapter(List<Integer> items, String label) {
        this.items = items;
        this.label = label;
    }

    public int getItemsCount() {
        return items.size();
    }

    public String getItem(int index) {
        return items.get(index) + label;
    }
}
