/*
 * Follow command taking two strings, which are passed in order as the two arguments of the follow
 * call on the FollowRepositoryImpl singleton.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class FollowPairUseCase extends BaseCommandUseCase<FollowPairUseCase.StringPair, Boolean> {
    /**
     * Taken from getInstance when the object is constructed, not passed in through the
     * constructor.
     */
    private final FollowRepository repository = FollowRepositoryImpl.getInstance();
    public FollowPairUseCase(Scheduler workScheduler, Scheduler postScheduler) {
        super(workScheduler, postScheduler);
    }

    @Override
    public Observable<Boolean> execute(FollowPairUseCase.StringPair params) {
        return repository.follow(params.first, params.second);
    }

    public static final class StringPair {
        private final String first;
        private final String second;
        /**
         * The constructor is private, so pairs are made only through this method; neither value is
         * checked for null.
         */
        public static StringPair of(String first, String second) {
            return new StringPair(first, second);
        }
        private StringPair(String first, String second) {
            this.first = first;
            this.second = second;
        }
    }
}
