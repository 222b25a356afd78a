/*
 * Runs favorite and unfavorite requests for a card and reflects the results in the bottom bar, an
 * optional callback and EventBus. Each request use case is created on first use with the io
 * scheduler and the Android main-thread scheduler, then kept and reused. It is also added to tasks
 * so that cancelPending can dispose whichever ones were made. The callback field is read only when
 * a result arrives, so it may be set or cleared at any time.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.domain.card.exception.CommonErrorException;
import com.wellatro.news.ui.newslist.newstructure.domain.card.exception.FavoriteException;
import com.wellatro.news.ui.newsmain.v2.contentfragment.bottombar.NewsBottomBarLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;

import org.greenrobot.eventbus.EventBus;

public class FavoriteController {

    private final NewsBottomBarLayout bottomBarLayout;
    /**
     * Holds at most one favorite and one unfavorite use case, since each is added only when it is
     * first created.
     */
    private final Collection<BaseRequestUseCase<?, ?>> tasks = new ArrayList<>();
    private FavoriteCallback callback;
    private FavoriteUseCase favoriteRequest;
    private UnfavoriteRequest unfavoriteRequest;

    public FavoriteController(NewsBottomBarLayout bottomBarLayout) {
        this.bottomBarLayout = bottomBarLayout;
    }

    public void setCallback(FavoriteCallback callback) {
        this.callback = callback;
    }

    /**
     * Disposes each created use case that is not yet disposed; the fields still point at them
     * afterwards.
     */
    public void cancelPending() {
        if (!tasks.isEmpty()) {
            for (BaseRequestUseCase<?, ?> task : tasks) {
                if (!task.isDisposed()) {
                    task.dispose();
                }
            }
        }
    }

    public void favorite(final Card card, int source, String actionSrc) {
        if (favoriteRequest == null) {
            favoriteRequest = new FavoriteUseCase(bottomBarLayout.activity,
                    Schedulers.io(), AndroidSchedulers.mainThread());
            tasks.add(favoriteRequest);
        }
        favoriteRequest.execute(CardActionParams.create(card, source, actionSrc),
                new CallbackObserver<FavoriteUseCase.FavoriteResult>() {

                    @Override
                    public void onNext(FavoriteUseCase.FavoriteResult t) {
                        onResult(t);
                    }

                    // Only a success with a non-null card updates the bar and the callback. Every
                    // other outcome still posts a sticky event for card.id with a null favorite id
                    // and null extra, so some sticky event is posted on every result.
                    void onResult(FavoriteUseCase.FavoriteResult result) {
                        if (result.success && result.card != null) {
                            bottomBarLayout.updateFavoriteState(result.card, true);
                            if (callback != null) {
                                callback.onFavorite(result.card);
                            }
                            // The full favorite details and a LikeEvent built from the requested
                            // card go out only when the ids match. For example, requested id a and
                            // returned id a posts both; returned id b posts only the null sticky
                            // event.
                            if (TextUtils.equals(result.card.id, card.id)) {
                                EventBus.getDefault().postSticky(new FavoriteStickyEvent(card.id, result.card.favoriteId, result.extra));
                                EventBus.getDefault().post(new LikeEvent(card.id, card.isLike, card.likeCount));
                            } else {
                                EventBus.getDefault().postSticky(new FavoriteStickyEvent(card.id, null, null));
                            }
                        } else {
                            EventBus.getDefault().postSticky(new FavoriteStickyEvent(card.id, null, null));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Favorite failures show their own error code and CommonErrorException
                        // shows code -1; other throwables show no toast.
                        if (e instanceof FavoriteException) {
                            ToastHelper.showFavoriteError(bottomBarLayout.activity, ((FavoriteException) e).getErrorCode());
                        } else if (e instanceof CommonErrorException) {
                            ToastHelper.showFavoriteError(bottomBarLayout.activity, -1);
                        }
                    }
                });
    }

    public void unfavorite(Card card, int from, String actionSrc) {
        if (unfavoriteRequest == null) {
            unfavoriteRequest = new UnfavoriteRequest(bottomBarLayout.activity,
                    Schedulers.io(), AndroidSchedulers.mainThread());
            tasks.add(unfavoriteRequest);
        }
        unfavoriteRequest.execute(CardActionParams.create(card, from, actionSrc),
                new CallbackObserver<CardActionResult>() {
                    @Override
                    public void onNext(CardActionResult t) {
                        onResult(t);
                    }

                    // Applies the result card to the bar and the callback directly, with no
                    // success flag or null check.
                    void onResult(CardActionResult result) {
                        bottomBarLayout.updateFavoriteState(result.card, false);
                        if (callback != null) {
                            callback.onUnfavorite(result.card);
                        }
                    }
                });
    }

}
