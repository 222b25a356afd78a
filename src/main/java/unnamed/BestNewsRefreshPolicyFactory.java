/*
 * Supplies BestNewsRefreshPolicy objects for dependency injection; get, createPolicy and create
 * each return a new policy per call, while getInstance returns the one shared factory.
 */
package unnamed;

import dagger.internal.Factory;

public final class BestNewsRefreshPolicyFactory implements Factory {
  private static final BestNewsRefreshPolicyFactory instance = new BestNewsRefreshPolicyFactory();

  @Override
  public Object get() {
    return createPolicy();
  }

  public BestNewsRefreshPolicy createPolicy() {
    return create();
  }

  public static BestNewsRefreshPolicy create() {
    return new BestNewsRefreshPolicy();
  }

  public static BestNewsRefreshPolicyFactory getInstance() {
    return instance;
  }
}
