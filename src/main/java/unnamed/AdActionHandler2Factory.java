package unnamed;

import android.content.Context;

/**
 * Supplies an AdActionHandler2 for the provided Context. Each get reads the context again and
 * builds a new handler whose second argument is null.
 */
public final class AdActionHandler2Factory implements iby {
  private final ViewModule module;
  private final ids<Context> context;

  public AdActionHandler2Factory(ViewModule module, ids<Context> context) {
    this.module = module;
    this.context = context;
  }

  @Override
  public Object b() {
    return get();
  }

  public AdActionHandler2 get() {
    return provide(module, context);
  }

  public static AdActionHandler2 provide(ViewModule module, ids<Context> context) {
    return provideValue(module, context.b());
  }

  public static AdActionHandler2Factory create(ViewModule module, ids<Context> context) {
    return new AdActionHandler2Factory(module, context);
  }

  public static AdActionHandler2 provideValue(ViewModule module, Context context) {
    return icb.a(module.createAdActionHandler(context), "Cannot return null from a non-@Nullable @Provides method");
  }

}
