/*
 * Declares the injection entry point that ThemeDiscoverFragment calls on itself in onCreateView.
 */
package unnamed;

public interface ThemeFragmentInjector {
  void inject(ThemeDiscoverFragment fragment);
}
