/*
 * Shows one music item as a row with a cover image, a title and an album name, inside a layout
 * inflated by CardStyleManager. The layout id comes from getLayoutResId. The child views are
 * looked up the first time setItemData receives a MusicItemCard, and then the fields are bound. A
 * click on the root view opens the card's music URL in the web view and sends a card-click report,
 * an analytics event and a user action carrying sourceId.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.MusicItemCard;

import unnamed.CardClickReporter;
import unnamed.CardStyleManager;
import unnamed.CommonBusinessModule;
import unnamed.UserActionReporter;
import unnamed.AnalyticsTracker;
import unnamed.DensityUtils;
import unnamed.PageEnumProvider;

@NBSInstrumented
public class MusicItemCardView extends RelativeLayout implements View.OnClickListener, CardStyleManager.StyleTarget {
    /**
     * Passed to the action builder as the card value in the click report.
     */
    public int sourceId = 48;
    /**
     * Set by initViews so that the view lookups, font sizing and listener setup happen at most
     * once for each instance.
     */
    boolean initialized;
    private MusicItemCard card;
    private YdNetworkImageView imageView;
    private TextView titleView;
    private TextView albumView;
    
	public MusicItemCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
        registerListener(context);
	}

    public MusicItemCardView(Context context) {
        this(context, null);
    }

    public MusicItemCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerListener(context);
    }
    
    private void registerListener(Context ctx) {
        // This runs in every constructor except the one-argument one, which chains to the
        // two-argument constructor, so each instance asks the style manager to inflate its layout
        // once. The passed context is not used.
        CardStyleManager.getInstance().inflateLayout(this);
    }
    
    private void initViews() {
        if (!initialized) {
            initialized = true;
            imageView = (YdNetworkImageView) findViewById(R.id.image);
            titleView = (TextView) findViewById(R.id.title);
            albumView = (TextView) findViewById(R.id.album);
            // The base sizes 15 and 13 are passed through DensityUtils.scaleFontSize before being
            // applied.
            titleView.setTextSize(DensityUtils.scaleFontSize(15.0F));
            albumView.setTextSize(DensityUtils.scaleFontSize(13.0F));
            findViewById(R.id.root).setOnClickListener(this);
        }
    }

    public void setItemData(final Card card) {
        // Other card types are ignored. Views are set up here, before the first bind, because
        // bindData and onClick depend on them.
        if(card instanceof MusicItemCard) {
            this.card = (MusicItemCard)card;
            initViews();
            bindData();
        }
    }
    
    private void bindData() {
        // An empty imageUrl skips loading, cancels any earlier load and clears the image view. The
        // flag is true for any URL starting "http", including "https".
        if (!TextUtils.isEmpty(card.imageUrl)) {
            imageView.setImageUrl(card.imageUrl, 3, card.imageUrl.startsWith("http"));
        } else {
            imageView.resetImage();
        }
        titleView.setText(card.title);
        albumView.setText(card.album);
    }
    
    @Override
    public void onStyleApplied() {

    }
    
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Without a music URL the click is ignored. The exit call comes before the early return so
        // that every enter call is matched by an exit call.
        if (TextUtils.isEmpty(card.musicUrl)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        
        CardClickReporter cardClickReporter = new CardClickReporter(null);
        cardClickReporter.setCardInfo((card).id, card.cType, card.impId, card.pageId);
        cardClickReporter.dispatch();//send log

        HipuWebViewActivity.launch(new HipuWebViewActivity.IntentBuilder(getContext()).url(card.musicUrl));

        ContentValues contentValues = new ContentValues();
        contentValues.put("pos", "item");
        AnalyticsTracker.onEvent(getContext(), "clickMusicCard");

        // Falls back to page 0 when the context does not provide a page enum id.
        int pageId = 0;
        if (getContext() instanceof PageEnumProvider) {
            pageId = ((PageEnumProvider) getContext()).getPageEnumId();
        }
        new UserActionReporter.ActionBuilder(701)
                .setPage(pageId)
                .setCard(sourceId)
                .setGroupId(CommonBusinessModule.getInstance().appId)
                .setGroupFromId(CommonBusinessModule.getInstance().channelId)
                .setChannelId(card.channelId)
                .setActionId("detail")
                .setImpressionId(card.impId)
                .send();
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_music_item;
    }

}
