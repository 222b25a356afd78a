/*
 * Supplies the MediaReportElement held by a PaidModule, reading it on each get().
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.wellatro.news.report.MediaReportElement;

public final class PaidReportElementProvider implements Factory<MediaReportElement> {
  private final PaidModule module;

  public PaidReportElementProvider(PaidModule module) {
    this.module = module;
  }

  @Override
  public MediaReportElement get() {
    return provideReportElement(module);
  }

  public static MediaReportElement provideReportElement(PaidModule module) {
    return provideNonNullReportElement(module);
  }

  public static PaidReportElementProvider create(PaidModule module) {
    return new PaidReportElementProvider(module);
  }

  /**
   * A null element becomes a NullPointerException with this message; the component first asks for
   * it while building the adapter.
   */
  public static MediaReportElement provideNonNullReportElement(PaidModule instance) {
    MediaReportElement provided = instance.getReportElement();
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }
}
