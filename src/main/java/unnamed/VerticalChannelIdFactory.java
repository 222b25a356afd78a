/*
 * Supplies the channel id by asking a VerticalChannelPresenter that is held directly rather than
 * through a Provider, so every get() reads the same presenter's id.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class VerticalChannelIdFactory implements Factory {
  private final VerticalChannelPresenter presenterProvider;

  public VerticalChannelIdFactory(VerticalChannelPresenter presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public String get() {
    return provideChannelId(presenterProvider);
  }

  public static String provideChannelId(VerticalChannelPresenter presenter) {
    return proxyProvideChannelId(presenter);
  }

  public static VerticalChannelIdFactory create(VerticalChannelPresenter presenterProvider) {
    return new VerticalChannelIdFactory(presenterProvider);
  }

  /**
   * The id is read on every call. A null id reaches Preconditions.checkNotNull with the non-null message.
   */
  public static String proxyProvideChannelId(VerticalChannelPresenter presenter) {
    // VerticalChannelPresenter stores the id unchanged from its constructor, so a null passed
    // there fails here rather than at construction.
    return Preconditions.checkNotNull(presenter.getChannelId(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
