/*
 * Handles image-style cards: exposure reporting, thumb-ups, share tracking and opening the detail
 * page. It reads the adapter, context and refreshData fields inherited from BaseCardHandler.
 * Reports use the fixed page id 17 and getCardType, which maps a card's cType and displayType to a
 * numeric card type.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.widget.ImageView;

import com.wellatro.ad.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.video.VideoImmerseActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BeautyPresenter<TCard extends Card> extends BaseCardHandler<TCard>
        implements BeautyCardListener<TCard>, OpenDocHelper<TCard>, ThumbListener<TCard> {

    /**
     * VideoLiveBeautyPresenter overwrites this with an empty string in its constructor.
     */
    protected String tag = "beauty";

    @Override
    public void onCardExposed(TCard card) {
        // On exposure, a card sends both the list click report and the impression report; a null
        // card sends neither.
        if (card != null) {
            reportClick(card);
            reportImpression(card);
        }
    }

    private void reportClick(TCard card) {
        NewsListReporter.reportCardClick(context, card, adapter, refreshData.sourceType, refreshData.keyword);
    }

    private void reportImpression(TCard card) {
        // Sends a single click report carrying the card's id, type, impression id and page id. It
        // then records the card in the reading stats under refreshData.uniqueId.
        CardClickReporter r = new CardClickReporter(null);
        r.report(card.id, card.cType, card.impId, card.pageId);
        r.send();
        ReadingStatsManager.getInstance().record(refreshData.uniqueId, card);
    }

    @Override
    protected int getCardType(TCard card) {
        // Examples: cType picture gives 24, news with displayType 6 gives 11, news with any other
        // displayType or any other cType gives 59, and a null card gives 0.
        return card == null ? 0 : ("picture".equals(card.cType) ? 24 : "news".equals(card.cType) && ((Card) card).displayType == 6 ? 11 : 59);
    }

    @Override
    protected int getPageId() {
        return 17;
    }

    public void reportCardDetail(TCard card) {
        ContentValues values = new ContentValues();
        if (!StringUtils.isEmpty(card.impId)) {
            values.put("impid", card.impId);
        }
        values.put("itemid", card.id);
        if (card != null && card.log_meta != null) {
            values.put("logmeta", card.log_meta);
        }
        // A report is sent only when the context is the base activity type and is not finishing.
        // The context is then also cast to PageEnumProvider to get the page id.
        if (context instanceof HipuBaseAppCompatActivity && !((Activity) context).isFinishing()) {
            ActionReporter.report(904, ((PageEnumProvider) context).getPageEnumId(), card, null,
                    null, 0, null, getCardType(card), CommonBusinessModule.getInstance().appId,
                    CommonBusinessModule.getInstance().channelId);
        }
    }

    public void openBeautyDetail(TCard card, ImageView view) {
        if (card == null) {
            return;
        }

        // Records the card's type and id before the detail page is launched.
        BookShelfPrefs.getInstance().record(card.cType, card.id);

        NewsIntentBuilder builder = new NewsIntentBuilder(context)
                .setCard(card)
                .setSourceType(refreshData.sourceType)
                .setPageType(Card.PageType.Beauty);
        if (refreshData.pushMeta != null) {
            builder.setPushMeta(refreshData.pushMeta);
        }
        // transition is false only when a view is given and the context is a VideoImmerseActivity,
        // and only then is an image transition tried. If that transition succeeds, the slide-in
        // animation is skipped; every other path slides in from the right.
        boolean transition = !(view != null && context instanceof VideoImmerseActivity);
        if (transition || !ImageTransitionHelper.getInstance().tryTransition(builder.getIntent(), view)) {
            NewsActivity.launch(builder.build());
            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
        } else {
            NewsActivity.launch(builder.build());
        }
    }

    public void shareCard(TCard card) {
        ContentValues values = new ContentValues();
        if (!StringUtils.isEmpty(card.impId)) {
            values.put("impid", card.impId);
        }
        values.put("itemid", card.id);
        values.put("logmeta", card.log_meta);
        AnalyticsTracker.trackShare(context, "beautyShare");
    }

    @Override
    public boolean thumbUp(TCard card) {
        return thumbUpWithCallback(card, new ResultObserver<CardActionResult>());
    }

    public boolean thumbUpWithCallback(TCard card, ResultObserver<CardActionResult> callback) {
        boolean result = false;
        // Only a non-null card that is not thumbed down goes ahead. The card is updated locally
        // first, then the use case runs on the io scheduler and its results reach callback on the
        // main thread. The method returns whether the request was sent.
        if (card != null && !card.isDown) {
            card.thumbUp();
            ThumbUpUseCase thumbUpUseCase = new ThumbUpUseCase(adapter.getPresenter()
                    .getLifecycleOwner(),
                    Schedulers.io(), AndroidSchedulers.mainThread());
            thumbUpUseCase.execute(CardActionParams.create(card, refreshData.sourceType, refreshData.channel.id), callback);
            result = true;
        }
        return result;
    }

    @Override
    public void toggleThumb(TCard card) {
        // isUp chooses the report: an up card sends action code 3080 and tracks a thumb-down,
        // while any other card sends the full thumb-up report built from refreshData and tracks a
        // thumb-up.
        if (card.isUp) {
            ActionReporter.report(3080, null, card, getPageId(), getCardType(card));
            AnalyticsTracker.trackThumbDown(context);
        } else {
            ActionReporter.report(getPageId(), refreshData.groupId, refreshData.groupFromId,
                    card.id, refreshData.channel.id, card.log_meta, card.impId,
                    refreshData.channel.fromId, card.cType, getCardType(card), card);
            AnalyticsTracker.trackThumbUp(context);
        }
    }

    /**
     * Binding a card does no work here.
     */
    @Override
    public void onCardBound(TCard card) {
    }
}
