package unnamed;

/**
 * Binds a card handler to the list it works for, through the list's AdCardPresenter. The call
 * comes as bind; a handler overrides bind or attach, the name it was written with.
 */
public interface ItemBinder<T> {

    default void bind(AdCardPresenter adapterHolder) {
        attach(adapterHolder);
    }

    default void attach(AdCardPresenter adapterHolder) {
    }
}
