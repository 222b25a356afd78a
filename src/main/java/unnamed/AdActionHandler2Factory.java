/*
 * Supplies an AdActionHandler2 in three steps. get and provide resolve a Context from the
 * provider, provideValue passes it to ViewModule.createAdActionHandler, and checkNotNull throws
 * with the shown message if that returns null. create only stores the module and provider, so
 * nothing is built until get is called.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

public final class AdActionHandler2Factory implements Factory {
  private final ViewModule module;
  private final Provider<Context> context;

  public AdActionHandler2Factory(ViewModule module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  public AdActionHandler2 get() {
    return provide(module, context);
  }

  public static AdActionHandler2 provide(ViewModule module, Provider<Context> context) {
    return provideValue(module, context.get());
  }

  public static AdActionHandler2Factory create(ViewModule module, Provider<Context> context) {
    return new AdActionHandler2Factory(module, context);
  }

  public static AdActionHandler2 provideValue(ViewModule module, Context context) {
    return Preconditions.checkNotNull(module.createAdActionHandler(context), "Cannot return null from a non-@Nullable @Provides method");
  }

}
