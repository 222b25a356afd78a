package unnamed;

import dagger.internal.Factory;

/**
 * Provides the app module over the running application. It holds no state, so one shared
 * instance serves every component.
 */
public final class AppModuleFactory implements Factory<AppModule> {
    private static final AppModuleFactory INSTANCE = new AppModuleFactory();

    @Override
    public AppModule get() {
        return new AppModule(AppContext.get());
    }

    public static AppModuleFactory getInstance() {
        return INSTANCE;
    }
}
