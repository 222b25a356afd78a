/*
 * Builds an injector for ChangeBindMobileStep2Fragment from a code-presenter module and a step-two
 * module. Its inject calls each module's provide method and passes the results to the fragment
 * through ChangeBindMobileStep2Injector. The modules come from the nested Builder, whose build
 * checks that both are set before the injector copies them into final fields.
 */
package unnamed;

/**
 * Wires the code step of changing the bound mobile: its SMS code presenter and its binding
 * presenter.
 */
public final class BindMobileStep2ComponentBuilder {
    private final MobileCodePresenterModule presenterModule;
    private final BindMobileStep2Module step2Module;

    private BindMobileStep2ComponentBuilder(Builder builder) {
        this.presenterModule = builder.presenterModule;
        this.step2Module = builder.step2Module;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(ChangeBindMobileStep2Fragment fragment) {
        ChangeBindMobileStep2Injector.injectBindPresenter(fragment, presenterModule.provideCodePresenter());
        ChangeBindMobileStep2Injector.injectCodePresenter(fragment, step2Module.provideBindPresenter());
    }

    public static final class Builder {
        private MobileCodePresenterModule presenterModule;
        private BindMobileStep2Module step2Module;

        public Builder mobileCodePresenterModule(MobileCodePresenterModule module) {
            this.presenterModule = module;
            return this;
        }

        public Builder bindMobileStep2Module(BindMobileStep2Module module) {
            this.step2Module = module;
            return this;
        }

        public BindMobileStep2ComponentBuilder build() {
            // A missing module throws here rather than as a null dereference later in inject.
            if (presenterModule == null || step2Module == null) {
                throw new IllegalStateException("both modules must be set");
            }
            return new BindMobileStep2ComponentBuilder(this);
        }
    }
}
