/*
 * Component contract that fills the dependencies of either personal-page fragment type.
 */
package unnamed;

public interface MiguPageInjector {
  void inject(MiguPersonalFragment fragment);

  void inject(MiguTVPageFragment refreshPageFragment);
}
