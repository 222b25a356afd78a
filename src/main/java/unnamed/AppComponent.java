package unnamed;

import com.wellatro.news.HipuApplication;

import java.util.Set;

/**
 * Wires the network, storage and account providers. On inject it hands the lifecycle dispatcher to
 * the application.
 */
public final class AppComponent implements ApplicationInjector {
  private StorageSuffixFactory suffixProvider;

  private FileStorageModuleFactory contextManager;

  private AppProvideApplicationFactory applicationProvider;

  private AppProvideBooleanFactory isDebugProvider;

  private ids<Set<RequestInterceptor>> setOfRequestInterceptorProvider;

  private ids<Set<ResponseHandler>> setOfResponseHandlerProvider;

  private ids<Set<LogSink>> setOfLogSinkProvider;

  private ids<HttpEngine> provideHttpClientProvider;

  private LocalModuleProvider localModuleProvider;

  private ids accountStoreProvider;

  private ids cookieStoreProvider;

  private ids blacklistStoreProvider;

  private ids<AccountManagerImpl> accountManagerProvider;

  private ids<AccountLifecycleModule> accountModuleProvider;

  private ids<Set<ModuleLifecycle>> setOfModuleLifecycleProvider;

  private ids<LifecycleDispatcher> lifecycleDispatcherProvider;

  private AuthInterceptorFactory requestModule;

  private AppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is built from fields assigned above it. A field read before its
   * assignment would be passed as null.
   */
  private void initialize(final Builder builder) {
    this.requestModule = AuthInterceptorFactory.create(RequestListenerFactory.create());
    // Each set builder's first argument equals the count of providers chained after it: 7 here,
    // then 1, 2 and 3 below.
    this.setOfRequestInterceptorProvider = icd.a(7, 0).a(PrimaryInterceptorFactory.create()).a(SecondaryInterceptorFactory.create()).a(requestModule).a(RequestSignInterceptorProvider.getInstance()).a(CommonParamInterceptorFactory.create()).a(NetworkInterceptorFactory.create()).a(ResponseInterceptorFactory.create()).a();
    this.setOfResponseHandlerProvider = icd.a(1, 0).a(DefaultHandlerFactory.create()).a();
    this.setOfLogSinkProvider = icd.a(2, 0).a(LogSinkFactory.create()).a(ReportLogSinkFactory.create()).a();
    this.provideHttpClientProvider = ibx.a(HttpEngineFactory.create());
    this.localModuleProvider = LocalModuleProvider.newProvider(BaseUrlFactory.create(), setOfRequestInterceptorProvider, setOfResponseHandlerProvider, setOfLogSinkProvider, (ids) provideHttpClientProvider, (ids) DomainConfigFactory.create(), (ids) NetworkMonitorFactory.create(), ResponseFieldsFactory.create(), EmptyCallbackFactory.create());
    this.isDebugProvider = AppProvideBooleanFactory.create(builder.appModule);
    this.applicationProvider = AppProvideApplicationFactory.create(builder.appModule);
    this.suffixProvider = StorageSuffixFactory.create(builder.storageModule);
    this.contextManager = FileStorageModuleFactory.create(isDebugProvider, applicationProvider, suffixProvider);
    this.accountStoreProvider = ibx.a(AccountStoreProvider.getInstance());
    // The cookie store and the account manager both take the account store, so it must be assigned
    // before them.
    this.cookieStoreProvider = ibx.a(CookieStoreProvider.of(accountStoreProvider));
    this.blacklistStoreProvider = ibx.a(BlacklistStoreProvider.getInstance());
    this.accountManagerProvider = ibx.a(AccountManagerProvider.of(cookieStoreProvider, accountStoreProvider, blacklistStoreProvider));
    this.accountModuleProvider = ibx.a(ModuleInitProvider.newProvider(accountManagerProvider));
    this.setOfModuleLifecycleProvider = icd.a(3, 0).a(localModuleProvider).a(contextManager).a(accountModuleProvider).a();
    this.lifecycleDispatcherProvider = ibx.a(LifecycleDispatcherFactory.create(setOfModuleLifecycleProvider));
  }

  @Override
  public void inject(HipuApplication application) {
    injectHipuApplication(application);
  }

  private HipuApplication injectHipuApplication(HipuApplication instance) {
    // Pulls a dispatcher from the provider on every inject and writes it straight into the
    // application field.
    LifecycleInjector.setLifecycleModuleManager(instance, lifecycleDispatcherProvider.b());
    return instance;
  }

  public static final class Builder {
    private AppModule appModule;

    private StorageConfig storageModule;

    private Builder() {
    }

    /**
     * appModule is required. storageModule falls back to a default, and because the builder has no
     * setter for it, the default is always used.
     */
    public ApplicationInjector build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (storageModule == null) {
        this.storageModule = new StorageConfig();
      }
      return new AppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = icb.a(appModule);
      return this;
    }
  }
}
