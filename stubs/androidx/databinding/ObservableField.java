/*
 * Stand-in for the data-binding runtime, which only Google's repository serves: a value that tells
 * its callbacks when it is set to something else.
 */
package androidx.databinding;

import java.util.Objects;

public class ObservableField<T> extends BaseObservable {

    private T value;

    public T get() {
        return value;
    }

    public void set(T value) {
        if (!Objects.equals(this.value, value)) {
            this.value = value;
            notifyChange();
        }
    }
}
