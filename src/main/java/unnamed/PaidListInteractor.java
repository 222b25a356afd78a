/*
 * Loads paid items for the list presenter. A full fetch takes the list from PaidListRepository,
 * keeps it in a member list and wraps it in a PaidPage. A cached fetch wraps that same list again,
 * and a next-page request yields nothing.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaPaidBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class PaidListInteractor implements RequestHandler<XiMaPaidBean, PaidRequestParams, PaidPage> {
    private PaidListRepository repository;
    /**
     * Every page from this interactor wraps this one list, so a later fetch also changes what
     * earlier pages contain.
     */
    private List<XiMaPaidBean> beans = new ArrayList<>();

    public PaidListInteractor(PaidListRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<PaidPage> fetchList(PaidRequestParams params) {
        return fetchPaidPage(params);
    }

    @Override
    public Observable<PaidPage> fetchNextPage(PaidRequestParams params) {
        return emptyPage(params);
    }

    @Override
    public Observable<PaidPage> fetchCachedList(PaidRequestParams params) {
        return cachedPage(params);
    }

    public Observable<PaidPage> fetchPaidPage(PaidRequestParams params) {
        return repository.fetchPaidList(params)
                .flatMap(new Function<List<XiMaPaidBean>, ObservableSource<PaidPage>>() {
                    @Override
                    public ObservableSource<PaidPage> apply(List<XiMaPaidBean> categoryInfos) throws Exception {
                        // Clearing before addAll replaces the contents: a reply of 3 beans after
                        // one of 5 leaves 3 beans, with page size 3.
                        beans.clear();
                        beans.addAll(categoryInfos);
                        return Observable.just(new PaidPage(beans, categoryInfos.size(), true));

                    }
                });
    }

    public Observable<PaidPage> emptyPage(PaidRequestParams params) {
        // Completes without emitting anything, so no next page is ever added.
        return Observable.empty();
    }

    public Observable<PaidPage> cachedPage(PaidRequestParams params) {
        // Size is passed as 0 whatever the list holds; before any full fetch the list is empty.
        return Observable.just(new PaidPage(beans, 0, true));
    }
}
