package unnamed;

/**
 * The view side of a presenter contract.
 */
public interface BaseView<P> {

    void setPresenter(P presenter);

    /**
     * @return false once the view is gone and the presenter should no longer update it
     */
    boolean isAlive();
}
