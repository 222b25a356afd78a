/*
 * Base holder that keeps a reference to its content fragment.
 */
package unnamed;

public class ContentHolder<T extends ContentBaseFragment> {
    protected final T fragment;

    public ContentHolder(T newsBaseFragment) {
        this.fragment = newsBaseFragment;
    }
}
