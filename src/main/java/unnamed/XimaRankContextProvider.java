/*
 * Supplies the Android Context from XimaRankParams to the graph and refuses a null value.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import android.content.Context;

public final class XimaRankContextProvider implements Factory<Context> {
  
  private final XimaRankParams params;

  public XimaRankContextProvider(XimaRankParams params) {
    this.params = params;
  }

  @Override
  public Context get() {
    return provideContext(params);
  }

  public static Context provideContext(XimaRankParams params) {
    return provideContextChecked(params);
  }

  public static XimaRankContextProvider create(XimaRankParams params) {
    return new XimaRankContextProvider(params);
  }

  public static Context provideContextChecked(XimaRankParams params) {
    // A fragment that is not attached returns a null getContext(). Building the component then
    // throws here when the adapter or list view is first built during inject().
    return Preconditions.checkNotNull(params.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
