package unnamed;

/**
 * Each get() asks the module for a CardFinder, and the module makes a new one per call. The result
 * goes through icb.a with the non-null message.
 */
public final class ProfileViewStateFactory implements iby {
  private final ProfileModule module;

  public ProfileViewStateFactory(ProfileModule module) {
    this.module = module;
  }

  @Override
  public Object b() {
    return get();
  }

  public CardFinder get() {
    return provideViewState(module);
  }

  public static ProfileViewStateFactory create(ProfileModule module) {
    return new ProfileViewStateFactory(module);
  }

  public static CardFinder provideViewState(ProfileModule module) {
    return proxyProvideViewState(module);
  }

  public static CardFinder proxyProvideViewState(ProfileModule module) {
    return icb.a(module.provideViewState(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
