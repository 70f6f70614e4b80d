package mvvm;

/**
 * Base of the view models; each keeps its state in observable fields.
 */
public class BaseViewModel {
}
