package mvvm;

/**
 * Base of the contracts between a view and its view model.
 */
public interface BaseContract {
}
