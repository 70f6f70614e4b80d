/*
 * View model exposing one observable integer state, starting at 0, for data binding.
 */
package app.viewmodel2;

import androidx.databinding.ObservableInt;

import mvvm.BaseViewModel;

public class StateViewModel extends BaseViewModel {

    public ObservableInt state = new ObservableInt();

    public ObservableInt getState() {
        return state;
    }

}
