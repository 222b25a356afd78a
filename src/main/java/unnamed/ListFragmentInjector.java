/*
 * Declares one method that injects into an FMContentListFragment.
 */
package unnamed;

public interface ListFragmentInjector {
    void inject(FMContentListFragment fragment);
}
