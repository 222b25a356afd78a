/*
 * Builds a ChannelInteractor from a city channel switcher and two schedulers, passed through in
 * the order given.
 */
package unnamed;

import io.reactivex.Scheduler;

public class ChannelInteractorModule {

    public ChannelInteractor provideChannelInteractor(CityChannelSwitcher switcher, Scheduler subScheduler, Scheduler obsScheduler) {
        return new ChannelInteractor(switcher, subScheduler, obsScheduler);
    }
}
