/*
 * Dagger factory that creates a new CommentLoader on each get() from a CommentListDataSource, an
 * io scheduler and a main scheduler.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class CommentLoaderFactory implements Factory<CommentLoader> {
  private final Provider<CommentListDataSource> sourceProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  public CommentLoaderFactory(Provider<CommentListDataSource> sourceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
    this.sourceProvider = sourceProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  @Override
  public CommentLoader get() {
    // Delegates to the static builder so both entry points construct loaders identically.
    return newCommentLoader(sourceProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  public static CommentLoader newCommentLoader(Provider<CommentListDataSource> sourceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
    // The io scheduler goes into the subscribe slot and the main scheduler into the observe slot
    // of the CommentLoader constructor, so work runs on the first and results arrive on the
    // second.
    return new CommentLoader(sourceProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
  }

  public static CommentLoaderFactory create(Provider<CommentListDataSource> sourceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
    // Keeps the three providers only; no loader is built until get() runs.
    return new CommentLoaderFactory(sourceProvider, ioSchedulerProvider, mainSchedulerProvider);
  }
}
