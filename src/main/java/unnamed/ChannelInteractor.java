package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * Switches the city of the local channel through CityChannelSwitcher; it emits the id of the
 * channel to open.
 */
public class ChannelInteractor extends BaseRequestUseCase<ChannelInteractor.Params, String> {
    private final CityChannelSwitcher switcher;

    public ChannelInteractor(CityChannelSwitcher switcher, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
        this.switcher = switcher;
    }

    @Override
    public Observable<String> execute(Params params) {
        return switcher.switchChannel(params);
    }

    /**
     * The city to switch to, the channel and group it belongs to, and whether the local channel
     * takes the new city (else the server only records the city, unchanged).
     */
    public static class Params {
        private final String cityName;
        private final String groupId;
        private final String channelId;
        private final String cityId;
        private final boolean localChannel;

        private Params(String cityName, String groupId, String channelId, String cityId, boolean localChannel) {
            this.cityName = cityName;
            this.groupId = groupId;
            this.channelId = channelId;
            this.cityId = cityId;
            this.localChannel = localChannel;
        }

        public static Params create(String cityName, String groupId, String channelId, String cityId, boolean localChannel) {
            return new Params(cityName, groupId, channelId, cityId, localChannel);
        }

        public String getCityName() {
            return cityName;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getCityId() {
            return cityId;
        }

        public boolean isLocalChannel() {
            return localChannel;
        }
    }
}
