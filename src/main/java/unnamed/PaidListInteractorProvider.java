/*
 * Factory that builds a new PaidListInteractor around the repository provider's current value on
 * each get(). In the component the repository is cached, so interactors share it.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PaidListInteractorProvider implements Factory<PaidListInteractor> {
  private final Provider<PaidListRepository> repositoryProvider;

  public PaidListInteractorProvider(Provider<PaidListRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PaidListInteractor get() {
    return provide(repositoryProvider);
  }

  public static PaidListInteractor provide(Provider<PaidListRepository> repositoryProvider) {
    return new PaidListInteractor(repositoryProvider.get());
  }

  public static PaidListInteractorProvider create(Provider<PaidListRepository> repositoryProvider) {
    return new PaidListInteractorProvider(repositoryProvider);
  }
}
