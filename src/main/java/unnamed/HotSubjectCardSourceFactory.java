package unnamed;

/**
 * Every b() call builds a new HotSubjectCardSource with the CardFinder that contextProvider gives
 * at that moment.
 */
public final class HotSubjectCardSourceFactory implements iby {
    private final ids<CardFinder> contextProvider;

    public HotSubjectCardSourceFactory(ids<CardFinder> contextProvider) {
      this.contextProvider = contextProvider;
    }

    @Override
    public HotSubjectCardSource b() {
      return provideInstance(contextProvider);
    }

    public static HotSubjectCardSource provideInstance(ids<CardFinder> contextProvider) {
      return new HotSubjectCardSource(contextProvider.b());
    }

    public static HotSubjectCardSourceFactory create(ids<CardFinder> contextProvider) {
      return new HotSubjectCardSourceFactory(contextProvider);
    }
}
