/*
 * Declares the single injection entry point for MyDiscoverFragment, implemented by
 * DaggerThemeDiscoveryComponent.
 */
package unnamed;

public interface ThemeDiscoveryInjector {
    void inject(MyDiscoverFragment fragment);
}
