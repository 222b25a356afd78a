/*
 * Stateless singleton factory that builds a new XimaLikeNetwork on each get().
 */
package unnamed;

import dagger.internal.Factory;

public final class XimaLikeNetworkFactory implements Factory<XimaLikeNetwork> {
  /**
   * One shared instance is enough because the factory holds no state.
   */
  private static final XimaLikeNetworkFactory INSTANCE = new XimaLikeNetworkFactory();

  @Override
  public XimaLikeNetwork get() {
    return newNetwork();
  }

  public static XimaLikeNetwork newNetwork() {
    return new XimaLikeNetwork();
  }

  public static XimaLikeNetworkFactory getInstance() {
    return INSTANCE;
  }
}
