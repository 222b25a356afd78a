/*
 * Contract that XimaFavoriteComponent implements to fill a XimaFavoriteFragment's injected fields.
 */
package unnamed;

public interface XimaFavoriteInjector {
  void inject(XimaFavoriteFragment XimaFavoriteFragment);
}
