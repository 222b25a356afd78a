/*
 * An Rx transformer that passes every response through unchanged. When a response is a ChannelItem
 * flagged to show the read-history tip, it first sets the tip text on that response; every other
 * response is left untouched.
 */
package unnamed;

import com.wellatro.news.R;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

public class RefreshTipTransformer<Response extends CardListResult2> implements ObservableTransformer<Response, Response> {

    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream.doOnNext(new Consumer<Response>() {
            @Override
            public void accept(Response response) throws Exception {
                refreshTip(response);
            }

            public void refreshTip(Response response) {
                if (response instanceof ChannelItem && ((ChannelItem) response).showReadHistoryTip) {
                    // 阅读历史频道且展示提示
                    int itemSize = ((ChannelItem) response).itemCount;
                    // An itemCount of 0 or less falls back to ContentPositionCounter counting the
                    // items before the refresh in itemList.
                    if (itemSize <= 0) {
                        itemSize = new ContentPositionCounter<>().countItemsBeforeRefresh(response.itemList);
                    }
                    // If the count is still 0 or less the no-data tip is used, otherwise the
                    // regular refresh tip.
                    if (itemSize <= 0) {
                        response.tip = ResourceUtils.getStringById(R.string.channel_read_history_refresh_no_data_tip);
                    } else {
                        response.tip = ResourceUtils.getStringById(R.string.channel_read_history_refresh_tip);
                    }
                }
            }
        });
    }
}
