/*
 * Supplies the MediaReportElement held by a HistoryModule, reading it on each get().
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.wellatro.news.report.MediaReportElement;

public final class HistoryReportElementProvider implements Factory<MediaReportElement> {
  private final HistoryModule module;

  public HistoryReportElementProvider(HistoryModule module) {
    this.module = module;
  }

  @Override
  public MediaReportElement get() {
    return provideReportElement(module);
  }

  public static MediaReportElement provideReportElement(HistoryModule module) {
    return provideNonNullReportElement(module);
  }

  public static HistoryReportElementProvider create(HistoryModule module) {
    return new HistoryReportElementProvider(module);
  }

  /**
   * A null element throws NullPointerException here; since the fragment takes it from its
   * arguments, a missing argument shows up when the adapter is first built.
   */
  public static MediaReportElement provideNonNullReportElement(HistoryModule instance) {
    MediaReportElement provided = instance.getReportElement();
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }
}
