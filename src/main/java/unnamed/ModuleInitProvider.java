package unnamed;

public final class ModuleInitProvider implements InstanceFactory {

  private final InstanceProvider<AccountManagerImpl> provider;

  @Override
  public Object get() {
    return provideModule();
  }

  public ModuleInitProvider(InstanceProvider<AccountManagerImpl> provider) {
    this.provider = provider;
  }

  public ModuleInitTask provideModule() {
    return createModule(provider);
  }

  public static ModuleInitTask createModule(InstanceProvider<AccountManagerImpl> provider) {
    return new ModuleInitTask(provider.get());
  }

  public static ModuleInitProvider newProvider(InstanceProvider<AccountManagerImpl> provider) {
    return new ModuleInitProvider(provider);
  }
}
