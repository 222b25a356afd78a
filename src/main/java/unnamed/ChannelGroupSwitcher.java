/*
 * Asks the channel API to set a channel as home using the params' title and source, and waits for
 * the server's answer. It then looks up the group in the locally cached user data. If the title
 * matches a channel id in that group, it tells the channel cache manager to refresh, and the
 * stream emits the params' source. A missing group, or a group with no channel list, ends the
 * stream with IllegalArgumentException instead.
 */
package unnamed;

import android.util.Pair;

import com.wellatro.apidatasource.api.EmptyBean;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.List;

public class ChannelGroupSwitcher {
    ChannelGroupSwitcher() {
    }

    public Observable<String> switchGroupChannel(final PageTitleUseCase.Params params) {
        return ServiceCache.create(ChannelApi.class).setAsHome(params.getTitle(), params.getSource())
                .compose(RxSchedulers.applySchedulers())
                .zipWith(Observable.just(params), new BiFunction<EmptyBean, PageTitleUseCase.Params, Pair<PageTitleUseCase.Params, EmptyBean>>() {
                    @Override
                    public Pair<PageTitleUseCase.Params, EmptyBean> apply(EmptyBean bean, PageTitleUseCase.Params params) throws Exception {
                        return new Pair<>(params, bean);
                    }
                })
                .flatMap(new Function<Pair<PageTitleUseCase.Params, EmptyBean>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Pair<PageTitleUseCase.Params, EmptyBean> pair) throws Exception {
                        // The lookup reads the outer params, not the pair. getKey() picks the
                        // group, and getTitle() is compared with each cached channel id.
                        Group group = GlobalDataCache.getInstance().getUserData().getGroupById(params.getKey());
                        List<Channel> channels = group != null ? group.channels : null;
                        if (null != channels) {
                            for (int i = 0; i < channels.size(); i++) {
                                if (channels.get(i).id.equals(params.getTitle())) {
                                    ChannelCacheManager.getInstance().setNeedRefresh(true);
                                    break;
                                }
                            }

                            // The source is emitted whether or not a match was found; only the
                            // refresh flag depends on the match.
                            return Observable.just(params.getSource());
                        } else {
                            return Observable.error(new IllegalArgumentException("channels in group is null"));
                        }
                    }
                });
    }
}
