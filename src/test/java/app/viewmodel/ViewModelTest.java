/*
 * Registers property-change callbacks on IndexModel's index and on StateViewModel's state, then
 * checks that observers are told once for each real change. Setting index to 2 twice records 2
 * only once, so an equal value does not notify again. The state callback adds 100, so state 1 is
 * recorded as 101 and stays distinct from index values in the shared list.
 */
package app.viewmodel;

import static org.junit.Assert.assertEquals;

import androidx.databinding.Observable;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.viewmodel2.StateViewModel;

public class ViewModelTest {

    @Test
    public void settingIndexOrStateReachesObserversOnceForEachChange() {
        IndexModel index = new IndexModel();
        StateViewModel state = new StateViewModel();
        List<Integer> seen = new ArrayList<>();
        index.getIndex().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                seen.add(index.getIndex().get());
            }
        });
        state.getState().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                seen.add(100 + state.getState().get());
            }
        });
        index.getIndex().set(2);
        index.getIndex().set(2);
        state.getState().set(1);
        assertEquals(List.of(2, 101), seen);
    }
}
