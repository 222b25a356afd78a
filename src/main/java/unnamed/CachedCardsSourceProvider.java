/*
 * Supplies CachedCardsSource objects through a shared singleton Factory. get, getCachedCardsSource
 * and createCachedCardsSource all end in a fresh instance, so nothing is cached between calls.
 */
package unnamed;

import dagger.internal.Factory;

public final class CachedCardsSourceProvider implements Factory {
  private static final CachedCardsSourceProvider INSTANCE = new CachedCardsSourceProvider();

  @Override
  public Object get() {
    return getCachedCardsSource();
  }

  public CachedCardsSource getCachedCardsSource() {
    return createCachedCardsSource();
  }

  public static CachedCardsSource createCachedCardsSource() {
    return new CachedCardsSource();
  }

  public static CachedCardsSourceProvider getInstance() {
    return INSTANCE;
  }

}
