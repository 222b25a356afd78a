/*
 * Use case that emits a page title string. buildUseCaseObservable passes its Params to the
 * ChannelGroupSwitcher's switchGroupChannel and returns that observable. Params can only be built
 * through Params.of. The io and main schedulers go to BaseRequestUseCase.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class PageTitleUseCase extends BaseRequestUseCase<PageTitleUseCase.Params, String> {

    final private ChannelGroupSwitcher repository;

    public PageTitleUseCase(ChannelGroupSwitcher repository, Scheduler ioScheduler, Scheduler mainScheduler) {
        super(ioScheduler, mainScheduler);
        this.repository = repository;
    }

    @Override
    public Observable<String> buildUseCaseObservable(Params params) {
        return repository.switchGroupChannel(params);
    }

    public static class Params {
        private final String key;
        private final String title;
        private final String source;

        /**
         * Private, so Params.of is the only way to create one. No argument is checked, so null
         * values pass through.
         */
        private Params(String key, String title, String source) {
            this.key = key;
            this.title = title;
            this.source = source;
        }

        public String getKey() {
            return key;
        }

        public String getTitle() {
            return title;
        }

        public String getSource() {
            return source;
        }

        public static Params of(String key, String title, String source) {
            return new Params(key, title, source);
        }
    }

}
