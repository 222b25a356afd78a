/*
 * Builds an injector for ChangeBindMobileStep1Fragment from one module per presenter. Its inject
 * hands the fragment the captcha presenter from the step-one module and the code presenter from
 * the code module, through ChangeBindMobileStep1Injector. Both modules are set on the nested
 * Builder, checked in build and then kept in final fields, and each inject call asks the modules
 * to provide again.
 */
package unnamed;

/**
 * Wires the first step of changing the bound mobile: its captcha presenter and its SMS code
 * presenter.
 */
public final class BindMobileComponentBuilder {
    private final ChangeBindMobileStep1Module step1Module;
    private final MobileCodePresenterModule presenterModule;

    private BindMobileComponentBuilder(Builder builder) {
        this.step1Module = builder.step1Module;
        this.presenterModule = builder.presenterModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(ChangeBindMobileStep1Fragment fragment) {
        ChangeBindMobileStep1Injector.injectBindPresenter(fragment, step1Module.provideCaptchaPresenter());
        ChangeBindMobileStep1Injector.injectCodePresenter(fragment, presenterModule.provideCodePresenter());
    }

    public static final class Builder {
        private ChangeBindMobileStep1Module step1Module;
        private MobileCodePresenterModule presenterModule;

        public Builder changeBindMobileStep1Module(ChangeBindMobileStep1Module module) {
            this.step1Module = module;
            return this;
        }

        public Builder mobileCodePresenterModule(MobileCodePresenterModule module) {
            this.presenterModule = module;
            return this;
        }

        public BindMobileComponentBuilder build() {
            // build refuses a half-set builder here, so inject never meets a null module and a
            // missing one fails at build time.
            if (step1Module == null || presenterModule == null) {
                throw new IllegalStateException("both modules must be set");
            }
            return new BindMobileComponentBuilder(this);
        }
    }
}
