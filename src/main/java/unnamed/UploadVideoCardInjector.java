/*
 * Transformer that puts pending uploaded portrait videos at the top of each list response. On
 * every response its doOnNext reads the cards held by UploadVideoCardManager. It then inserts into
 * response.items, at index 0, each non-null card that has publish info and is taller than it is
 * wide.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ugcvideo.UploadVideoCard;
import com.wellatro.news.ugcvideo.mediainfo.PublishVideoInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.List;

public class UploadVideoCardInjector<Response extends ListResponse<Card>>
        implements ObservableTransformer<Response, Response> {

    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream.doOnNext(new Consumer<Response>() {
            @Override
            public void accept(Response response) throws Exception {
                insertPortraitVideoCards(response);
            }

            private void insertPortraitVideoCards(Response response) {
                List<Card> res = response.items;
                // Read again on every emission, so each response gets the manager's current cards.
                // No check is made against cards already in items.
                List<UploadVideoCard> uploadVideoCards = UploadVideoCardManager.getInstance().getCards();
                if (!uploadVideoCards.isEmpty()) {
                    int size = uploadVideoCards.size();
                    for (int i = 0; i < size; i++) {
                        UploadVideoCard card = uploadVideoCards.get(i);
                        if (card != null && card.getPublishVideoInfo() != null) {
                            PublishVideoInfo info = card.getPublishVideoInfo();
                            // Only strictly taller than wide counts. For example, 720x1280 is
                            // inserted, while 1280x720 and any square size are skipped.
                            if (info.getWidth() < info.getHeight()) {
                                // Each card goes to index 0, so the cards end up in reverse of the
                                // manager's order. For example, manager cards A then B give items
                                // starting B, A.
                                res.add(0, card);
                            }
                        }
                    }
                }
            }
        });
    }
}
