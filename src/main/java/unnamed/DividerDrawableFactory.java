/*
 * Dagger factory that produces a ComicCommentDecoration by calling
 * DividerDrawableProvider.createDividerDrawables on each get(), failing with a
 * NullPointerException if it returns null.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DividerDrawableFactory implements Factory<ComicCommentDecoration> {
  /**
   * Provider fixed at construction; since createDividerDrawables builds a new decoration per call,
   * each get() returns a distinct one.
   */
  private final DividerDrawableProvider module;

  public DividerDrawableFactory(DividerDrawableProvider module) {
    this.module = module;
  }

  @Override
  public ComicCommentDecoration get() {
    return provideDividerDrawables(module);
  }

  public static ComicCommentDecoration provideDividerDrawables(DividerDrawableProvider module) {
    return proxyProvideDividerDrawables(module);
  }

  public static DividerDrawableFactory create(DividerDrawableProvider module) {
    return new DividerDrawableFactory(module);
  }

  public static ComicCommentDecoration proxyProvideDividerDrawables(DividerDrawableProvider instance) {
    return Preconditions.checkNotNull(instance.createDividerDrawables(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
