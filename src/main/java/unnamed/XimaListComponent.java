/*
 * Injection entry point for the track list fragment; DaggerXimaListComponent implements it, and
 * its Builder returns this type.
 */
package unnamed;

public interface XimaListComponent {
  void inject(XimaListFragment ximaListActivity);
}
