package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/**
 * Supplies a LinearLayoutManager with the default vertical orientation for the provided Context. A
 * new one is built on each get, so it is never shared between lists.
 */
public final class LinearLayoutManagerFactory implements iby {
  private final ViewModule.LinearLayoutProvider module;
  private final ids<Context> context;

  public LinearLayoutManagerFactory(ViewModule.LinearLayoutProvider module, ids<Context> context) {
    this.module = module;
    this.context = context;
  }

  @Override
  public Object b() {
    return get();
  }

  public RecyclerView.LayoutManager get() {
    return provide(module, context);
  }

  public static RecyclerView.LayoutManager provide(ViewModule.LinearLayoutProvider module, ids<Context> context) {
    return provideValue(module, context.b());
  }

  public static LinearLayoutManagerFactory create(ViewModule.LinearLayoutProvider module, ids<Context> context) {
    return new LinearLayoutManagerFactory(module, context);
  }

  public static RecyclerView.LayoutManager provideValue(ViewModule.LinearLayoutProvider module, Context context) {
    return icb.a(module.createLayoutManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }

}
