/*
 * Stateless singleton factory that builds a new XimaDislikeNetwork on each get().
 */
package unnamed;

import dagger.internal.Factory;

public final class XimaDislikeNetworkFactory implements Factory<XimaDislikeNetwork> {
  /**
   * One shared instance is enough because the factory holds no state.
   */
  private static final XimaDislikeNetworkFactory INSTANCE = new XimaDislikeNetworkFactory();

  @Override
  public XimaDislikeNetwork get() {
    return newNetwork();
  }

  public static XimaDislikeNetwork newNetwork() {
    return new XimaDislikeNetwork();
  }

  public static XimaDislikeNetworkFactory getInstance() {
    return INSTANCE;
  }
}
