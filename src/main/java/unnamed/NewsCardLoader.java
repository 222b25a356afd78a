package unnamed;

import android.arch.lifecycle.LifecycleOwner;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

/**
 * Works out what the article page's toolbar shows for the card besides the article: its title
 * (a ToastTextItem, shown by the web toolbar). A card opened by its doc id alone has no title yet:
 * its document is fetched for it. No result when the card has no title, nor for a picture gallery
 * or a we-media doc (ctype wemedia...), whose toolbars show their gallery or account.
 */
public class NewsCardLoader extends BaseCommandUseCase<CardActionParams, CardActionResult> {

    public NewsCardLoader(LifecycleOwner owner, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(owner, subscribeScheduler, observeScheduler);
    }

    @Override
    public Observable<CardActionResult> fetchAlbum(CardActionParams params) {
        if (params.card == null) {
            return Observable.empty();
        }
        Observable<Card> card = TextUtils.isEmpty(params.card.title) && !TextUtils.isEmpty(params.card.id)
                ? NewsDetailLoader.fetchCard(params) : Observable.just(params.card);
        return card.filter(new Predicate<Card>() {
            @Override
            public boolean test(Card card) {
                return !TextUtils.isEmpty(card.title) && !(card instanceof PictureGalleryCard)
                        && !"picture_gallery".equals(card.cType) && !String.valueOf(card.cType).startsWith("wemedia");
            }
        }).map(new Function<Card, CardActionResult>() {
            @Override
            public CardActionResult apply(Card card) {
                return CardActionResult.ofType(new ToastTextItem(card.title));
            }
        });
    }
}
