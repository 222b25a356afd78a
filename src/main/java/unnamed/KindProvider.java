/*
 * Supplies the kind string from XimaRankParams to the graph and refuses a null value.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class KindProvider implements Factory<String> {
  
  private final XimaRankParams params;

  public KindProvider(XimaRankParams params) {
    this.params = params;
  }

  @Override
  public String get() {
    return provideKind(params);
  }

  public static String provideKind(XimaRankParams params) {
    return provideKindChecked(params);
  }

  public static KindProvider create(XimaRankParams params) {
    return new KindProvider(params);
  }

  public static String provideKindChecked(XimaRankParams params) {
    // A null kind throws NullPointerException with this message when the presenter is first built.
    return Preconditions.checkNotNull(params.getKind(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
