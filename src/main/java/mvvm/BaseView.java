package mvvm;

/**
 * Base of the views that a view model serves.
 */
public interface BaseView {
}
