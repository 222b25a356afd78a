package unnamed;

import com.wellatro.news.report.MediaReportElement;

public final class XimaFavoriteReportProvider implements iby {
  private final XimaFavoriteModule module;

  public XimaFavoriteReportProvider(XimaFavoriteModule module) {  
    this.module = module;  
  }

  @Override
  public Object b(){  
    return getReportElement();
  }

  public MediaReportElement getReportElement() {  
    return provideReportElement(module);
  }

  /**
   * Reads the module's report element anew on every call. Nothing is cached here, so the result
   * follows whatever the module holds.
   */
  public static MediaReportElement provideReportElement(XimaFavoriteModule instance) {  
    return provideNonNullReportElement(instance);
  }

  public static XimaFavoriteReportProvider create(XimaFavoriteModule module) {  
    return new XimaFavoriteReportProvider(module);
  }

  public static MediaReportElement provideNonNullReportElement(XimaFavoriteModule instance) {  
    return icb.a(instance.getReportElement(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
