/*
 * Runs each emitted list response through four steps in a fixed order: status validation, type
 * check, empty-items check, then CardExpander with the shared item list. A step that throws turns
 * the emission into an error and skips the steps after it.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import java.util.List;

public class BasicListPipeline<ChannelNewsListResponse extends PagedList<Item>, Item> implements ObservableTransformer<ChannelNewsListResponse, ChannelNewsListResponse> {

    private final List<Item> items;

    public BasicListPipeline(List<Item> items) {
        this.items = items;
    }

    @Override
    public ObservableSource<ChannelNewsListResponse> apply(Observable<ChannelNewsListResponse> upstream) {
        return upstream.doOnNext(new ResponseStatusValidator<>())
                .doOnNext(new ResponseTypeChecker<>())
                .doOnNext(new EmptyDataValidator<>())
                .doOnNext(new CardExpander<>(items));
    }

}
