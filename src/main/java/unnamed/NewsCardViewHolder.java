/*
 * Base row holder for a news card list. bind copies a CardWrapper's card and its context strings
 * into fields, sets the title, source label and two dividers, then hands off to the subclass
 * through bindExtra. A tap reads those same fields, so bind must run before any click. The click
 * path logs the open through several reporters, records the wrapper in card history, and launches
 * NewsActivity with an intent built from the card. The title rewrite and the experiment lookup are
 * static, so they hold no per-row state.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newsmain.NewsActivity;

import java.util.regex.Pattern;

@NBSInstrumented
public abstract class NewsCardViewHolder extends RecyclerView.ViewHolder implements android.view.View.OnClickListener {
    /**
     * Set by bind from the wrapper's data; onClick reads it without a null check, so clicks are
     * only expected after a bind.
     */
    public Card card;
    /**
     * Starts at 104 for every holder; it is public, and in this class it is only read when a click
     * is passed to ActionLogger.logClick.
     */
    public int cardType;
    public View bottomDividerView;
    public View itemDividerView;
    public TextView titleView;
    public TextView sourceView;
    protected String channelId;
    protected boolean fromPush;
    protected String pageId;
    /**
     * Kept so a click can record the whole wrapper, not just the card, in CardHistoryManager.
     */
    private CardWrapper<?> itemData;

    public NewsCardViewHolder(View view) {
        super(view);
        this.cardType = 104;
        this.titleView = (TextView) this.itemView.findViewById(R.id.news_title);
        // The whole row is the click target, so a tap anywhere on it goes to onClick.
        this.itemView.setOnClickListener(this);
        this.bottomDividerView = this.itemView.findViewById(com.wellatro.ad.R.id.bottom_divider);
        this.itemDividerView = this.itemView.findViewById(R.id.item_divider);
        this.sourceView = (TextView) this.itemView.findViewById(R.id.source);
    }

    public void bind(CardWrapper<?> cardWrapper, String channelId, String pageId, boolean showBottomDivider, int position, boolean fromPush) {
        this.card = (Card) cardWrapper.data;
        this.itemData = cardWrapper;
        this.channelId = channelId;
        this.pageId = pageId;
        this.fromPush = fromPush;
        // The text size is 16 scaled by DensityUtils, reapplied on every bind rather than once in
        // the constructor.
        this.titleView.setText(buildTitle(this.card));
        this.titleView.setTextSize(DensityUtils.scaleTextSize(16.0f));
        if (showBottomDivider) {
            this.bottomDividerView.setVisibility(View.VISIBLE);
        } else {
            this.bottomDividerView.setVisibility(View.GONE);
        }
        // Only the row at position 0 hides its item divider, and every other position shows it, so
        // a recycled holder is reset both ways.
        if (position == 0) {
            this.itemDividerView.setVisibility(View.GONE);
        } else {
            this.itemDividerView.setVisibility(View.VISIBLE);
        }
        // Only a ContentCard has a source; any other card type, or a null or empty source, hides
        // the label.
        if ((this.card instanceof ContentCard) && !TextUtils.isEmpty(((ContentCard) this.card).source)) {
            this.sourceView.setVisibility(View.VISIBLE);
            this.sourceView.setText(((ContentCard) this.card).source);
        } else {
            this.sourceView.setVisibility(View.GONE);
        }
        // Runs last, after card, channelId, pageId and fromPush are assigned, so subclasses can
        // read them.
        bindExtra();
    }

    /**
     * Compiled once in the static block below and shared by all holders.
     */
    private static final Pattern videoPrefixPattern;

    // Video live titles get their leading "视频" tag rewritten to "视频 | "
    private static String buildTitle(Card card) {
        String title = card.title;
        Pattern pattern = null;
        String subString = null;
        // Only VideoLiveCard sets a replacement; for any other card subString stays null and the
        // title comes back unchanged. The pattern is anchored with ^, so replaceAll only rewrites
        // text at the start of the title.
        if (card instanceof VideoLiveCard) {
            pattern = videoPrefixPattern;
            subString = "视频 | ";
        }
        if (subString != null) {
            return pattern.matcher(card.title).replaceAll(subString);
        } else {
            return title;
        }
    }

    static {
        videoPrefixPattern = Pattern.compile("^(([\\(\uff08\\[\u3010\\{]|(\\s*))\u89c6\u9891([\\)\uff09\\]\u3011\\}]|((\\s*)([\\|\uff1a:\\-\u2014\u2014]*)(\\s*))*))*");
    }

    /**
     * Subclass hook for the views only the subclass owns; called at the end of bind.
     */
    abstract void bindExtra();

    /**
     * Reads the current RelatedDocExperiment value; onClick sends it as
     * documentRecommendDisplayType.
     */
    protected static int getDisplayType() {
        return ExperimentManager.getInstance().getExperiment(RelatedDocExperiment.class).getRelatedDoc();
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Every branch below ends with onClickEventExit, so each instrumentation enter call is
        // matched by an exit.
        Context context = this.titleView.getContext();
        if (context == null) {
            NBSActionInstrumentation.onClickEventExit();
        } else if (TimeUtils.isFastClick(500L)) {
            NBSActionInstrumentation.onClickEventExit();
        } else {
            // logmeta and impid are added only when non-empty. The card id goes in under both
            // itemid and docId.
            ContentValues exParams = new ContentValues();
            if (!TextUtils.isEmpty(this.card.log_meta)) {
                exParams.put("logmeta", this.card.log_meta);
            }
            if (!TextUtils.isEmpty(this.card.impId)) {
                exParams.put("impid", this.card.impId);
            }
            exParams.put("itemid", ((Card) this.card).id);
            exParams.put("docId", ((Card) this.card).id);
            exParams.put("documentRecommendDisplayType", Integer.valueOf(getDisplayType()));
            // Stays 0 unless the context implements PageEnumProvider.
            int fromId = 0;
            if (this.fromPush) {
                exParams.put("click_source", "from_push");
            }
            if (context instanceof PageEnumProvider) {
                fromId = ((PageEnumProvider) context).getPageEnumId();
            }
            // All reporting happens before the launch: an openDoc action, the click log, and an
            // analytics event.
            ActionReporter actionReporter = new ActionReporter(null);
            actionReporter.setAction("openDoc", channelId, card, 0, "relatedNews", "news");
            actionReporter.send();
            ActionLogger.logClick(fromId, this.card, 7, null, exParams, this.cardType, CommonBusinessModule.getInstance().appId, CommonBusinessModule.getInstance().channelId);
            Analytics.onEvent(this.itemView.getContext(), "bottom_channel_news_click");
            CardHistoryManager.getInstance().record("NewsContentView", this.itemData);
            NewsIntentBuilder newsIntentBuilder = new NewsIntentBuilder(context);
            newsIntentBuilder.setCard(this.card);
            newsIntentBuilder.setSourceType(7);
            newsIntentBuilder.setActionSource("relatedNews");
            newsIntentBuilder.setVideoLive(this.card instanceof VideoLiveCard);
            newsIntentBuilder.setTransInfo(this.card.transInfo);
            // Gallery cards also get the PictureGallery page type; video live is flagged
            // separately from the card's class.
            if (this.card instanceof PictureGalleryCard) {
                newsIntentBuilder.setPageType(Card.PageType.PictureGallery);
            }
            NewsActivity.launch(newsIntentBuilder.applyExtras());
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
