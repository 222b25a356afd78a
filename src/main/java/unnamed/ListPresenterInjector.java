/*
 * Declares one method that injects into an FMStationFragment.
 */
package unnamed;

public interface ListPresenterInjector {
    void inject(FMStationFragment fragment);
}
