package title;

import androidx.databinding.ObservableField;

/**
 * What a screen's title bar shows.
 */
public class TitleData {

    public final ObservableField<String> title = new ObservableField<>();

    public ObservableField<String> getTitle() {
        return title;
    }
}
