/*
 * View model holding an observable index that starts at 0, for bound views.
 */
package app.viewmodel;

import androidx.databinding.ObservableInt;

import mvvm.BaseViewModel;

public class IndexModel extends BaseViewModel {

    public ObservableInt index = new ObservableInt(0);

    public ObservableInt getIndex() {
        return index;
    }
}
