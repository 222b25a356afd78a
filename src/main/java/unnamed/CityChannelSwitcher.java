/*
 * Switches the user's city channel on the server and updates local city flags. For a local
 * channel, it records the edit, the city id and the change time, then calls switchLocation. After
 * the reply it emits the channel id, first flagging the channel cache for refresh if the channel
 * is in the cached group. A missing group or channel list becomes an IllegalArgumentException. For
 * any other channel, it records only the change time, calls switchLocationFrozen and turns the
 * reply into a NullDataException.
 */
package unnamed;

import android.util.Pair;

import com.wellatro.apidatasource.api.EmptyBean;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.List;

public class CityChannelSwitcher {
    CityChannelSwitcher() {
    }

    public Observable<String> switchChannel(final ChannelInteractor.Params params) {

        if (params.isLocalChannel()) {
            // The three flags are written before the request is built, so they stay set even when
            // the server call fails.
            ChannelEditFlags.setCityEdited(true);
            ChannelEditFlags.setCityId(params.getChannelId());
            ChannelEditFlags.setCityChangeTime(System.currentTimeMillis());

            return ServiceCache.create(ChannelApi.class).switchLocation(params.getChannelId(), params.getCityName(), params.getCityId()
                    , "")
                    .compose(RxSchedulers.applySchedulers())
                    .zipWith(Observable.just(params), new BiFunction<EmptyBean, ChannelInteractor.Params, Pair<ChannelInteractor.Params, EmptyBean>>() {
                        @Override
                        public Pair<ChannelInteractor.Params, EmptyBean> apply(EmptyBean bean, ChannelInteractor.Params params) throws Exception {
                            return new Pair<>(params, bean);
                        }
                    })
                    .flatMap(new Function<Pair<ChannelInteractor.Params, EmptyBean>, ObservableSource<String>>() {
                        @Override
                        public ObservableSource<String> apply(Pair<ChannelInteractor.Params, EmptyBean> pair) throws Exception {
                            // Reads the outer params: the group comes from getGroupId, and the
                            // match is against getChannelId.
                            Group group = GlobalDataCache.getInstance().getUserData().getGroupById(params.getGroupId());
                            List<Channel> channels = group != null ? group.channels : null;
                            if (null != channels) {
                                for (int i = 0; i < channels.size(); i++) {
                                    if (channels.get(i).id.equals(params.getChannelId())) {
                                        ChannelCacheManager.getInstance().setNeedRefresh(true);
                                        break;
                                    }
                                }

                                // The channel id is emitted whether or not it was found in the
                                // group.
                                return Observable.just(params.getChannelId());
                            } else {
                                return Observable.error(new IllegalArgumentException("channels in group is null"));
                            }
                        }
                    });
        } else {
            ChannelEditFlags.setCityChangeTime(System.currentTimeMillis());
            return ServiceCache.create(ChannelApi.class).switchLocationFrozen(params.getChannelId(), "popup")
                    .compose(RxSchedulers.applySchedulers())
                    .flatMap(new Function<EmptyBean, ObservableSource<String>>() {
                        @Override
                        public ObservableSource<String> apply(EmptyBean emptyBean) throws Exception {
                            // Even a successful reply ends the stream with NullDataException, so
                            // this branch never emits a channel id.
                            return Observable.error(new NullDataException("no need to change city"));
                        }
                    });
        }
    }
}
