package unnamed;

import android.arch.lifecycle.LifecycleOwner;
import android.text.TextUtils;

import com.wellatro.news.ui.newslist.data.PictureGalleryCard;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * Works out what the article page's toolbar shows for the card besides the article: its title
 * (a ToastTextItem, shown by the web toolbar). No result when the card has no title, nor for a
 * picture gallery or a we-media doc (ctype wemedia...), whose toolbars show their gallery or account.
 */
public class NewsCardLoader extends BaseCommandUseCase<CardActionParams, CardActionResult> {

    public NewsCardLoader(LifecycleOwner owner, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(owner, subscribeScheduler, observeScheduler);
    }

    @Override
    public Observable<CardActionResult> fetchAlbum(CardActionParams params) {
        if (params.card == null || TextUtils.isEmpty(params.card.title)
                || params.card instanceof PictureGalleryCard || "picture_gallery".equals(params.card.cType)
                || String.valueOf(params.card.cType).startsWith("wemedia")) {
            return Observable.empty();
        }
        return Observable.just(CardActionResult.ofType(new ToastTextItem(params.card.title)));
    }
}
