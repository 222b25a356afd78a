/*
 * Dagger factory that builds a CityListUseCase from three providers. Both get and the static
 * provideUseCase pull the repository and both schedulers at call time, so each get builds a new
 * use case; create only stores the providers for later.
 */
package unnamed;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class CityListUseCaseProvider implements Factory<CityListUseCase> {
    private final Provider<CityRepository> repositoryProvider;
    private final Provider<Scheduler> workSchedulerProvider;
    private final Provider<Scheduler> mainSchedulerProvider;

    public CityListUseCaseProvider(Provider<CityRepository> repositoryProvider, Provider<Scheduler> workSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {

        this.repositoryProvider = repositoryProvider;
        this.workSchedulerProvider = workSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    @Override
    public CityListUseCase get() {
      return provideUseCase(repositoryProvider, workSchedulerProvider, mainSchedulerProvider);
    }

    public static CityListUseCase provideUseCase(Provider<CityRepository> repositoryProvider,
                                             Provider<Scheduler> workSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        // Argument order is repository, worker scheduler, main-thread scheduler, the order the
        // CityListUseCase constructor takes them in.
        return new CityListUseCase(repositoryProvider.get(), workSchedulerProvider.get(), mainSchedulerProvider.get());
  }

  public static CityListUseCaseProvider create(Provider<CityRepository> repositoryProvider,
      Provider<Scheduler> workSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
    return new CityListUseCaseProvider(repositoryProvider, workSchedulerProvider, mainSchedulerProvider);
  }
}
