/*
 * Dagger factory that builds a CitySearchUseCase from three providers. get and the static
 * provideSearchUseCase read the repository and both schedulers at call time, so each get yields a
 * new use case; create just stores the providers.
 */
package unnamed;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class CitySearchUseCaseProvider implements Factory<CitySearchUseCase> {
  private final Provider<CityRepository> repositoryProvider;
  private final Provider<Scheduler> workSchedulerProvider;
    private final Provider<Scheduler> mainSchedulerProvider;

    public CitySearchUseCaseProvider(Provider<CityRepository> repositoryProvider, Provider<Scheduler> workSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {

        this.repositoryProvider = repositoryProvider;
        this.workSchedulerProvider = workSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    @Override
    public CitySearchUseCase get() {
        return provideSearchUseCase(repositoryProvider, workSchedulerProvider, mainSchedulerProvider);
  }

  public static CitySearchUseCase provideSearchUseCase(Provider<CityRepository> repositoryProvider, Provider<Scheduler> workSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        // Order is repository, worker scheduler, main-thread scheduler, as the CitySearchUseCase
        // constructor expects.
        return new CitySearchUseCase(repositoryProvider.get(), workSchedulerProvider.get(), mainSchedulerProvider.get());
  }

  public static CitySearchUseCaseProvider create(Provider<CityRepository> repositoryProvider,
      Provider<Scheduler> workSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
    return new CitySearchUseCaseProvider(repositoryProvider, workSchedulerProvider, mainSchedulerProvider);
  }
}
