/*
 * Dependency-injection factory that hands out the context stored in a XimaFavoriteModule and fails
 * if that context is null.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import android.content.Context;

public final class XimaFavoriteContextProvider implements Factory {
  private final XimaFavoriteModule module;

  public XimaFavoriteContextProvider(XimaFavoriteModule module) {  
    this.module = module;  
  }

  @Override
  public Object get(){  
    return getContext();
  }

  public Context getContext() {  
    return provideContext(module);
  }

  public static Context provideContext(XimaFavoriteModule instance) {  
    return provideNonNullContext(instance);
  }

  public static XimaFavoriteContextProvider create(XimaFavoriteModule module) {  
    return new XimaFavoriteContextProvider(module);
  }

  public static Context provideNonNullContext(XimaFavoriteModule instance) {  
    // Throws NullPointerException with this message when the module's context is null. The check
    // runs on each request, not when the factory is created.
    return Preconditions.checkNotNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
