/*
 * Passes card-list results through unchanged. When the stream fails with a
 * BaseFetchDataFailException, it overwrites that exception's refresh tip with an empty string
 * before the error reaches downstream subscribers.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.domain.exception.BaseFetchDataFailException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

/**
 * 拉取服务端数据错误简单处理
 */
public class FetchErrorTransformer implements ObservableTransformer<CardListResult<Card>, CardListResult<Card>> {
    @Override
    public ObservableSource<CardListResult<Card>> apply(Observable<CardListResult<Card>> upstream) {
        // doOnError only adds a side effect: the same throwable still travels on to subscribers
        // after accept returns.
        return upstream.doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                clearRefreshTip(throwable);
            }

            /**
             * 清除异常携带的提示语 {@link BaseFetchDataFailException#setRefreshTip(String)}
             */
            private void clearRefreshTip(Throwable throwable) {
                // Any other Throwable type is left untouched.
                if (throwable instanceof BaseFetchDataFailException) {
                    BaseFetchDataFailException exception = (BaseFetchDataFailException) throwable;
                    exception.setRefreshTip("");
                }
            }
        });
    }
}
