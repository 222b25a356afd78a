/*
 * Dependency-injection factory that hands out the media report element stored in a
 * XimaFavoriteModule.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.wellatro.news.report.MediaReportElement;

public final class XimaFavoriteReportProvider implements Factory {
  private final XimaFavoriteModule module;

  public XimaFavoriteReportProvider(XimaFavoriteModule module) {  
    this.module = module;  
  }

  @Override
  public Object get(){  
    return getReportElement();
  }

  public MediaReportElement getReportElement() {  
    return provideReportElement(module);
  }

  public static MediaReportElement provideReportElement(XimaFavoriteModule instance) {  
    return provideNonNullReportElement(instance);
  }

  public static XimaFavoriteReportProvider create(XimaFavoriteModule module) {  
    return new XimaFavoriteReportProvider(module);
  }

  /**
   * Throws NullPointerException with this message when the module has no report element, which
   * happens when the fragment's arguments lack one. The check runs on each request, not when the
   * factory is created.
   */
  public static MediaReportElement provideNonNullReportElement(XimaFavoriteModule instance) {  
    return Preconditions.checkNotNull(instance.getReportElement(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
