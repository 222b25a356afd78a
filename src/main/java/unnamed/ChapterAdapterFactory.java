/*
 * Dagger factory that builds a new ChapterAdapter on each get(). It constructs the adapter from a
 * Context and a ComicCatalogChapterHandler, then injects a ComicReadingHistoryManager through
 * ChapterAdapterBinder.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

public final class ChapterAdapterFactory implements Factory<ChapterAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<ComicCatalogChapterHandler> handlerProvider;

  private final Provider<ComicReadingHistoryManager> presenterProvider;

  public ChapterAdapterFactory(Provider<Context> contextProvider, Provider<ComicCatalogChapterHandler> handlerProvider, Provider<ComicReadingHistoryManager> presenterProvider) {
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ChapterAdapter get() {
    return newChapterAdapter(contextProvider, handlerProvider, presenterProvider);
  }

  public static ChapterAdapter newChapterAdapter(Provider<Context> contextProvider, Provider<ComicCatalogChapterHandler> handlerProvider, Provider<ComicReadingHistoryManager> presenterProvider) {
    // Context and handler are needed at construction because the adapter's inflater is created
    // from the context there.
    ChapterAdapter instance = new ChapterAdapter(contextProvider.get(), handlerProvider.get());
    // The listener is set only after construction, and setListener also hands it to the handler
    // passed in on the line above, so adapter and handler end up holding the same manager.
    ChapterAdapterBinder.bindListener(instance, presenterProvider.get());
    return instance;
  }

  public static ChapterAdapterFactory create(Provider<Context> contextProvider, Provider<ComicCatalogChapterHandler> handlerProvider, Provider<ComicReadingHistoryManager> presenterProvider) {
    return new ChapterAdapterFactory(contextProvider, handlerProvider, presenterProvider);
  }
}
