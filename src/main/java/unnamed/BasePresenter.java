package unnamed;

/**
 * The presenter half of a view/presenter contract.
 */
public interface BasePresenter {

    /** Starts the presenter once its view is ready. */
    void start();

    /** Stops what start began; presenters with nothing to stop need not override it. */
    default void stop() {
    }

    /** Drops the view; presenters that keep no view need not override it. */
    default void detachView() {
    }
}
