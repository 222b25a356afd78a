package unnamed;

import dagger.internal.Factory;

/**
 * Stateless singleton factory that builds a new XimaFavoriteNetwork on each get().
 */
public final class XimaFavoriteNetworkFactory implements Factory<XimaFavoriteNetwork> {
  /**
   * One shared instance is enough because the factory holds no state.
   */
  private static final XimaFavoriteNetworkFactory INSTANCE = new XimaFavoriteNetworkFactory();

  @Override
  public XimaFavoriteNetwork get() {
    return newNetwork();
  }

  public static XimaFavoriteNetwork newNetwork() {
    return new XimaFavoriteNetwork();
  }

  public static XimaFavoriteNetworkFactory getInstance() {
    return INSTANCE;
  }
}
