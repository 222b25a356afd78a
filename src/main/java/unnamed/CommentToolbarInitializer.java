/*
 * Configures the content page toolbar for a card, either directly through
 * ContentViewToolBarPresenter.show or by posting a ToolbarStyleEvent on EventBus built from the
 * card's full JSON. initByAction is the entry point: action 1 posts the event for a content card,
 * action 2 sets a title and then picks between the gallery event, nothing for live video, a
 * push-driven bubble, or the content event. hasBubble records whether the bubble path ran since
 * the last initByAction, and isBubbleShown reads it.
 */
package unnamed;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.toolbar.ContentViewToolBarPresenter;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.data.PKCard;
import com.wellatro.news.ui.newslist.data.PictureCard;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.news.ui.newslist.data.TestingCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.util.RefreshControlUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

@NBSInstrumented
public class CommentToolbarInitializer {
    private final HipuBasedCommentActivity activity;
    private final ContentViewToolBarPresenter toolbarPresenter;
    private boolean hasBubble;

    public CommentToolbarInitializer(HipuBasedCommentActivity activity, ContentViewToolBarPresenter presenter) {
        this.activity = activity;
        this.toolbarPresenter = presenter;
    }

    /**
     * Picture galleries count only when GalleryConfig.enabled; with it disabled they take the
     * separate gallery branch in initForCard instead.
     */
    private static boolean isBubbleCard(Card card) {
        return (card instanceof News) || (card instanceof AudioCard) || card instanceof VideoLiveCard || (card instanceof PictureGalleryCard && GalleryConfig.enabled);
    }

    /**
     * Checked in order, the first matching type wins. A resource id, when set, replaces the text
     * title, and a non-empty result is shown in mode 5; a JikeCard judged web short content
     * instead shows its author's name and profile icon in mode 8 and skips the rest. AudioCard and
     * News with other display types get no title.
     */
    private void prepareToolbarTitle(Card card) {
        int titleId = 0;
        String title = "";
        if (card instanceof AudioCard) {
            titleId = 0;
        } else if (card instanceof JokeCard) {
            titleId = R.string.joke_detail;
        } else if (card instanceof PictureCard) {
            titleId = R.string.picture_detail;
        } else if (card instanceof PKCard) {
            titleId = R.string.title_yes_no_question;
        } else if (card instanceof News) {
            News news = (News) card;
            if (news.displayType == 4 || news.displayType == 5) {
                titleId = R.string.title_topic;
            }
        } else if (card instanceof JikeCard) {
            if (Card.isDuanNeiRongByWeb(card)) {
                JikeCard c = (JikeCard) card;
                title = c.mAuthorInfo.nikeName;
                String iconUrl = c.mAuthorInfo.profile;
                toolbarPresenter.show(8, new TitleImageData(title, iconUrl), card);
                return;
            } else {
                titleId = R.string.short_article_detail;
            }
        } else if (card instanceof TestingCard) {
            title = ((TestingCard) card).description;
        }

        if (titleId != 0) {
            title = ResourceUtils.getStringById(titleId);
        }
        if (!TextUtils.isEmpty(title)) {
            toolbarPresenter.show(5, new ToastTextItem(title), card);
        }
    }

    public boolean isBubbleShown() {
        return hasBubble;
    }

    public void initByAction(int action, Card card, BubbleInfo bubbleInfo, PushMeta pushMeta) {
        if (card == null) {
            return;
        }
        // Reset on each call so a bubble from an earlier card is not reported; a null card returns
        // before this and keeps the old value.
        hasBubble = false;
        switch (action) {
            case 1:
                if (card instanceof ContentCard)
                    postContentEvent((ContentCard) card, true, 1);
                break;
            case 2:
                initForCard(card, pushMeta);
                break;
        }
    }

    /**
     * Nothing is posted when the JSON is empty or fails to parse; the failure is only logged. The
     * event is keyed by the activity's hash code.
     */
    private void postContentEvent(ContentCard card, boolean parseAgain, int action) {
        if (!TextUtils.isEmpty(card.fullJsonContent)) {
            try {
                JSONObject root = NBSJSONObjectInstrumentation.init(card.fullJsonContent);
                EventBus.getDefault().post(new ToolbarStyleEvent(activity.hashCode(), action, root, card, parseAgain));
            } catch (Exception e) {
                LogUtils.logThrowable(e);
            }
        }
    }

    private void initForCard(Card card, PushMeta pushMeta) {
        prepareToolbarTitle(card);
        if (card instanceof ContentCard) {
            ContentCard contentCard = (ContentCard) card;
            if (!GalleryConfig.enabled && contentCard instanceof PictureGalleryCard) { //图集
                postContentEvent(contentCard, TextUtils.isEmpty(contentCard.source_channel), 1);
            } else if (contentCard instanceof VideoLiveCard) { //直播
                //do nothing
            } else {
                PabtBubbleExperiment experiment = ExperimentManager.getInstance().getExperiment(PabtBubbleExperiment.class);
                // The bubble path needs a push origin and an experiment that reports its bubble
                // shown; otherwise the card falls back to the ordinary content event.
                if (pushMeta != null && experiment != null && experiment.isBubbleShown()) {
                    initWithExperiment(contentCard, experiment, pushMeta);
                } else {
                    initForContent(contentCard);
                }
            }
        }
    }

    /**
     * Posts with action 5, unlike the action 1 used for galleries and by initByAction; non-bubble
     * cards post nothing.
     */
    private void initForContent(ContentCard card) {
        if (isBubbleCard(card))
            postContentEvent(card, TextUtils.isEmpty(card.source_channel), 5);
    }

   /**
    * Public and rechecks its own conditions, so a direct call with a null experiment or pushMeta
    * falls back to initForContent.
    */
   public void initWithExperiment(ContentCard contentCard, PabtBubbleExperiment experiment, PushMeta pushMeta) {
      LogUtils.logWarning("ContentViewToolbarInitManager", "isShowBubble==" + (experiment == null ?
                      "experiment is null" : experiment.isBubbleShown()));
       if (experiment != null && experiment.isBubbleShown() && pushMeta != null) {
            showBubble(experiment);
        } else {
            initForContent(contentCard);
        }
    }

    private void showBubble(PabtBubbleExperiment experiment) {
        toolbarPresenter.show(10, new BubbleCountItem(experiment.getBubble()), null);
        hasBubble = true;
        LogUtils.logWarning("ContentViewToolbarInitManager", "getActivityCount()=" + SettingsManager.getInstance().getActivityCount());
        // The static flag is set true when this is counted as the first activity, or when popular
        // news is allowed and RefreshControlUtil permits the operation; otherwise it is set false,
        // overwriting any earlier value.
        ChannelPagerFragment.showBubble = SettingsManager.getInstance().getActivityCount() == 1 || (SettingsHelper.isPopularNewsAllowed() && RefreshControlUtil.shouldOperate(RefreshControlUtil.OPERATION.POPULAR_NEWS, false));
    }
}
