/*
 * Serves CategoryPage results for the category list from CategoryRepository, keeping the last
 * fetched cards in categories so fetchNextPage and fetchCachedList answer without a network call.
 * CategoryRecyclerPresenter and CategoryListPresenter both receive the same instance from
 * DaggerCategoryComponent, so they share this list.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFMCategoryCard;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class CategoryDataSource implements RequestHandler<XiMaFMCategoryCard, CategoryRequest, CategoryPage> {
    private CategoryRepository repository;
    /**
     * Replaced in full on each successful fetchList; empty until then.
     */
    private List<XiMaFMCategoryCard> categories = new ArrayList<>();

    public CategoryDataSource(CategoryRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<CategoryPage> fetchList(CategoryRequest request) {
        return repository.fetchCategories(request).doOnNext(new Consumer<List<XiMaFMCategoryCard>>() {
            @Override
            public void accept(List<XiMaFMCategoryCard> xiMaFMCategoryCards) throws Exception {
                // Clearing and then adding keeps the same list object instead of swapping in a new
                // one.
                categories.clear();
                categories.addAll(xiMaFMCategoryCards);
            }
        }).flatMap(new Function<List<XiMaFMCategoryCard>, ObservableSource<CategoryPage>>() {
            @Override
            public ObservableSource<CategoryPage> apply(List<XiMaFMCategoryCard> xiMaFMCategoryCards) {
                // A reply of 5 cards gives a page of size 5 with hasMore true; an empty reply
                // gives size 0 with hasMore false.
                return Observable.just(new CategoryPage(xiMaFMCategoryCards, xiMaFMCategoryCards.size(), !xiMaFMCategoryCards.isEmpty()));
            }
        });
    }

    // The whole list comes with the first page; later requests reuse the last loaded list as the
    // last page.
    @Override
    public Observable<CategoryPage> fetchNextPage(CategoryRequest request) {
        return Observable.just(new CategoryPage(categories, 0, false));
    }

    @Override
    public Observable<CategoryPage> fetchCachedList(CategoryRequest request) {
        // Before any successful fetch this returns an empty list, with size 0 and hasMore true.
        return Observable.just(new CategoryPage(categories, 0, true));
    }
}
