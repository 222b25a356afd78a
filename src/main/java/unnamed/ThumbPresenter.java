/*
 * Thumb handler that updates the card, posts its new counts on the default EventBus, sends the
 * thumb-up request, and then forwards the call to an optional delegate. The setters configure the
 * page id, the push origin, whether toggleThumb reports, and the lifecycle owner given to the use
 * case. thumbUp and toggleThumb read these values when they run, so the setters take effect from
 * the next call.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.data.PictureCard;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class ThumbPresenter implements ThumbListener<Card> {
    /**
     * May be null, in which case neither listener method forwards.
     */
    private final ThumbListener delegate;
    private boolean fromPush;
    private int pageEnumId = 0;
    private boolean reportEnabled = true;
    private LifecycleOwner lifecycleOwner;

    public ThumbPresenter(ThumbListener delegate) {
        this.delegate = delegate;
    }

    public void setFromPush(boolean fromPush) {
        this.fromPush = fromPush;
    }

    public void setPageEnumId(int pageEnumId) {
        this.pageEnumId = pageEnumId;
    }

    public void setReportEnabled(boolean reportEnabled) {
        this.reportEnabled = reportEnabled;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    private void postThumbEvent(Card card) {
        CardUpdateEvent event = new CardUpdateEvent(card.id, card.isUp, card.isDown, card.up, card.down);
        EventBus.getDefault().post(event);
    }

    @Override
    public boolean thumbUp(Card card) {
        // A thumbed-down JokeCard, or a thumbed-down PictureCard on the Beauty page type, shows a
        // toast and returns false. Other thumbed-down cards continue to the thumb-up.
        if (card.isDown) {
            if (card instanceof JokeCard
                    || (card instanceof PictureCard && card.getPageType() == Card.PageType.Beauty)) {
                ToastUtil2.show("踩过的不能再赞哦～", false);
                return false;
            }
        }
        // The card and the posted event change before the request is sent, so listeners see the
        // new state even if the request fails. On failure, the only effect is a toast of a
        // non-empty error message.
        card.thumbUp();
        postThumbEvent(card);
        final ThumbUpUseCase useCase = new ThumbUpUseCase(lifecycleOwner, Schedulers.io(), AndroidSchedulers.mainThread());
        // The source type is sent as 0, and the channel comes from the card itself.
        useCase.execute(CardActionParams.create(card, 0, card.channelId), new ResultObserver<CardActionResult>() {
            @Override
            public void onError(Throwable throwable) {
                if (!TextUtils.isEmpty(throwable.getMessage())) {
                    ToastUtil2.show(throwable.getMessage(), false);
                }
            }
        });
        if (delegate != null) {
            delegate.thumbUp(card);
        }
        return true;
    }

    @Override
    public void toggleThumb(Card card) {
        if (reportEnabled) {
            // isUp picks the report: an up card sends the full report, with click_source added
            // when the thumb came from a push. Any other card sends action code 3080 with card
            // type 0.
            if (card.isUp) {
                ContentValues values = new ContentValues();
                if (fromPush) {
                    values.put("click_source", "from_push");
                }
                ActionReporter.report(pageEnumId, CommonBusinessModule.getInstance().appId,
                        CommonBusinessModule.getInstance().channelId, card.id, card.channelId,
                        card.log_meta, card.impId, card.pageId, values);
                AnalyticsTracker.trackThumbUp((Context) null);
            } else {
                ActionReporter.report(3080, null, card, pageEnumId, 0);
                AnalyticsTracker.trackThumbDown((Context) null);
            }
        }
        if (delegate != null) {
            delegate.toggleThumb(card);
        }
    }
}
