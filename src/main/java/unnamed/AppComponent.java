/*
 * Builds the application's dependency graph once and hands it to the application object.
 * initialize wires Dagger providers bottom-up. Request interceptors, response handlers and log
 * sinks are gathered into sets and fed, with the HTTP engine and config factories, into the local
 * module provider. The app and storage modules feed the file-storage provider, and the account
 * stores feed the account manager and its init task. Those three module providers form the
 * lifecycle set behind the dispatcher, which inject stores on the application. Builder requires an
 * AppModule before build.
 */
package unnamed;

import dagger.internal.DoubleCheck;
import dagger.internal.SetFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.wellatro.news.HipuApplication;

import java.util.Set;

public final class AppComponent implements ApplicationInjector {
  private StorageSuffixFactory suffixProvider;

  private FileStorageModuleFactory contextManager;

  private AppProvideApplicationFactory applicationProvider;

  private AppProvideBooleanFactory isDebugProvider;

  private Provider<Set<RequestInterceptor>> setOfRequestInterceptorProvider;

  private Provider<Set<ResponseHandler>> setOfResponseHandlerProvider;

  private Provider<Set<LogSink>> setOfLogSinkProvider;

  private Provider<HttpEngine> provideHttpClientProvider;

  private LocalModuleProvider localModuleProvider;

  private Provider accountStoreProvider;

  private Provider cookieStoreProvider;

  private Provider blacklistStoreProvider;

  private Provider<AccountManagerImpl> accountManagerProvider;

  private Provider<ModuleInitTask> accountModuleProvider;

  private Provider<Set<ModuleLifecycle>> setOfModuleLifecycleProvider;

  private Provider<LifecycleDispatcher> lifecycleDispatcherProvider;

  private AuthInterceptorFactory requestModule;

  private AppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns providers in dependency order. Each field must be set before a later line passes it
   * on, because a provider keeps the reference it was given when created; a field still null at
   * that point would hand a null provider downstream.
   */
  private void initialize(final Builder builder) {
    this.requestModule = AuthInterceptorFactory.create(RequestListenerFactory.create());
    // Seven individual providers and no collection providers, matching the counts given to
    // builder(7, 0). requestModule is the one built from the request listener on the line above.
    this.setOfRequestInterceptorProvider = SetFactory.<RequestInterceptor>builder(7, 0).addProvider(PrimaryInterceptorFactory.create()).addProvider(SecondaryInterceptorFactory.create()).addProvider(requestModule).addProvider(RequestSignInterceptorProvider.getInstance()).addProvider(CommonParamInterceptorFactory.create()).addProvider(NetworkInterceptorFactory.create()).addProvider(ResponseInterceptorFactory.create()).build();
    this.setOfResponseHandlerProvider = SetFactory.<ResponseHandler>builder(1, 0).addProvider(DefaultHandlerFactory.create()).build();
    this.setOfLogSinkProvider = SetFactory.<LogSink>builder(2, 0).addProvider(LogSinkFactory.create()).addProvider(ReportLogSinkFactory.create()).build();
    // DoubleCheck memoizes: the first get builds the engine, and every later get on this component
    // returns that same instance.
    this.provideHttpClientProvider = DoubleCheck.provider(HttpEngineFactory.create());
    // Receives the base URL, the three sets, the shared HTTP engine and the config factories; this
    // provider later becomes one member of the lifecycle set.
    this.localModuleProvider = LocalModuleProvider.newProvider(BaseUrlFactory.create(), setOfRequestInterceptorProvider, setOfResponseHandlerProvider, setOfLogSinkProvider, (Provider) provideHttpClientProvider, (Provider) DomainConfigFactory.create(), (Provider) NetworkMonitorFactory.create(), ResponseFieldsFactory.create(), EmptyCallbackFactory.create());
    // Both app-module factories read builder.appModule, which build has already checked is
    // non-null. The base AppModule reports isDebug as false.
    this.isDebugProvider = AppProvideBooleanFactory.create(builder.appModule);
    this.applicationProvider = AppProvideApplicationFactory.create(builder.appModule);
    // builder.storageModule is the default StorageConfig installed by build, so the suffix comes
    // from its getFileSuffix.
    this.suffixProvider = StorageSuffixFactory.create(builder.storageModule);
    this.contextManager = FileStorageModuleFactory.create(isDebugProvider, applicationProvider, suffixProvider);
    // The account, cookie and blacklist stores are each memoized, so the cookie store and the
    // account manager share one account store instance.
    this.accountStoreProvider = DoubleCheck.provider(AccountStoreProvider.getInstance());
    this.cookieStoreProvider = DoubleCheck.provider(CookieStoreProvider.of(accountStoreProvider));
    this.blacklistStoreProvider = DoubleCheck.provider(BlacklistStoreProvider.getInstance());
    this.accountManagerProvider = DoubleCheck.provider(AccountManagerProvider.of(cookieStoreProvider, accountStoreProvider, blacklistStoreProvider));
    this.accountModuleProvider = DoubleCheck.provider(ModuleInitProvider.newProvider(accountManagerProvider));
    // Three members: the local module, file storage and the account init task.
    this.setOfModuleLifecycleProvider = SetFactory.<ModuleLifecycle>builder(3, 0).addProvider(localModuleProvider).addProvider(contextManager).addProvider(accountModuleProvider).build();
    // Memoized, so the module set is built only on the first get and every inject call hands out
    // the same dispatcher.
    this.lifecycleDispatcherProvider = DoubleCheck.provider(LifecycleDispatcherFactory.create(setOfModuleLifecycleProvider));
  }

  @Override
  public void inject(HipuApplication application) {
    injectHipuApplication(application);
  }

  private HipuApplication injectHipuApplication(HipuApplication instance) {
    // The first call here triggers creation of the whole lifecycle graph; later calls reuse the
    // memoized dispatcher.
    LifecycleInjector.setLifecycleModuleManager(instance, lifecycleDispatcherProvider.get());
    return instance;
  }

  public static final class Builder {
    private AppModule appModule;

    private StorageConfig storageModule;

    private Builder() {
    }

    public ApplicationInjector build() {
      // appModule is the only required module, because the application and debug-flag providers
      // have nothing else to read.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // Builder has no setter for storageModule, so build always installs this default.
      if (storageModule == null) {
        this.storageModule = new StorageConfig();
      }
      return new AppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // A null argument is rejected at set time with a NullPointerException, so the check in build
      // fires only when this setter was never called.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
