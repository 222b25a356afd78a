/*
 * Supplies the rank id from XimaRankParams to the graph as a boxed Integer.
 */
package unnamed;

import dagger.internal.Factory;

public final class RankIdProvider implements Factory<Integer> {
  
  private final XimaRankParams params;

  public RankIdProvider(XimaRankParams params) {
    this.params = params;
  }

  @Override
  public Integer get() {
    return provideRankId(params);
  }

  public static Integer provideRankId(XimaRankParams params) {
    return provideRankIdValue(params);
  }

  public static RankIdProvider create(XimaRankParams params) {
    return new RankIdProvider(params);
  }

  /**
   * getRankId returns an int, so the Integer this produces is never null and the presenter
   * factory's intValue() cannot fail on it.
   */
  public static int provideRankIdValue(XimaRankParams params) {
    return params.getRankId();
  }
}
