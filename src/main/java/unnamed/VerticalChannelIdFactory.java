package unnamed;

/**
 * The field holds a presenter instance itself, not a provider.
 */
public final class VerticalChannelIdFactory implements iby {
  private final VerticalChannelPresenter presenterProvider;

  public VerticalChannelIdFactory(VerticalChannelPresenter presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public Object b() {
    return get();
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
   * The id is read on every call. A null id reaches icb.a with the non-null message.
   */
  public static String proxyProvideChannelId(VerticalChannelPresenter presenter) {
    return icb.a(presenter.getChannelId(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
