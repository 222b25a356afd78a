package unnamed;

public final class ReadingHistoryModuleProvideCountFactory implements iby {
  private final ReadingHistoryModule module;

  @Override
  public Object b() {
    return get();
  }

  public ReadingHistoryModuleProvideCountFactory(ReadingHistoryModule module) {
    this.module = module;
  }

  /**
   * Boxes the module's int count. It does not go through icb.a, since an int result cannot be
   * null.
   */
  public Integer get() {
    return newInstance(module);
  }

  public static Integer newInstance(ReadingHistoryModule module) {
    return provideCount(module);
  }

  public static ReadingHistoryModuleProvideCountFactory create(ReadingHistoryModule module) {
    return new ReadingHistoryModuleProvideCountFactory(module);
  }

  public static int provideCount(ReadingHistoryModule instance) {
    return instance.provideCount();
  }
}
