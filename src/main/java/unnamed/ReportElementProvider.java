/*
 * Supplies the report element from XimaRankParams to the adapter factory. Through create() it
 * keeps the params and reads the element lazily on each get().
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.wellatro.news.report.MediaReportElement;

public final class ReportElementProvider implements Factory<MediaReportElement> {
  
  private final XimaRankParams params;

  public ReportElementProvider(XimaRankParams params) {
    this.params = params;
  }

  @Override
  public MediaReportElement get() {
    return provideReportElement(params);
  }

  public static MediaReportElement provideReportElement(XimaRankParams params) {
    return provideReportElementChecked(params);
  }

  public static ReportElementProvider create(XimaRankParams params) {
    return new ReportElementProvider(params);
  }

  public static MediaReportElement provideReportElementChecked(XimaRankParams params) {
    // A null report element, for example when the fragment's arguments lack one, throws
    // NullPointerException here while the adapter is being built during inject().
    return Preconditions.checkNotNull(params.getReportElement(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
