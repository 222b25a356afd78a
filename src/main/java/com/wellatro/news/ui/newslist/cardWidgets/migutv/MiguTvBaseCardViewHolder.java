/*
 * Shared base for holders that show a MiguTvCard with a large image and a play button. The
 * constructor looks up the divider, the image and the play button, and routes image and
 * play-button clicks to onClick. bind stores the card; refreshContent then loads the image and
 * calls the subclass's updateContent. Subclass layouts must contain those view IDs. Subclasses
 * override onClick to act on clicks, since the base version only records the instrumentation pair.
 */
package com.wellatro.news.ui.newslist.cardWidgets.migutv;

import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.MiguTvCard;

import unnamed.AdCardPresenter;
import unnamed.MiguTvCardHandler;
import unnamed.NightModeManager;

@NBSInstrumented
public abstract class MiguTvBaseCardViewHolder<T extends MiguTvCard> extends BaseItemViewHolderWithExtraData<T, MiguTvCardHandler<T>>
        implements View.OnClickListener {

    protected View middleDivider;
    protected YdNetworkImageView imageView;
    protected ImageView playButton;
    protected T card;

    public MiguTvBaseCardViewHolder(ViewGroup parent, @LayoutRes int resource) {
        super(parent, resource, new MiguTvCardHandler<T>());
        // Runs inside the base constructor, before any subclass field initialisers, so it touches
        // only fields declared in this class.
        initViews();
    }

    private void initViews() {
        middleDivider = findView(R.id.middleDivider);
        imageView = (YdNetworkImageView) findView(R.id.large_image);
        imageView.setOnClickListener(this);
        playButton = (ImageView) findView(R.id.video_play_button);
        playButton.setOnClickListener(this);
    }

    @Override
    public void bind(T card, AdCardPresenter holder) {
        super.bind(card, holder);
        // The card is stored before refreshContent, so loadImage and updateContent read the newly
        // bound card.
        this.card = card;
        refreshContent();
    }

    protected void refreshContent() {
        loadImage();
        updateContent();
    }

    private void loadImage() {
        // With no image URL, the image view is hidden so a recycled view shows no previous image.
        if (!TextUtils.isEmpty(card.image)) {
            imageView.setVisibility(View.VISIBLE);
            imageView.withImageUrl(card.image)
                    .withOption(true)
                    .withScaleType(ImageView.ScaleType.CENTER_CROP).load();
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    protected abstract void updateContent();

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Picks one of four title colours from the read state and night mode. A null view is ignored.
     */
    protected void setTitleColor(TextView textView, boolean readed) {
        if (textView != null) {
            if (readed) {
                if (isNightMode()) {
                    textView.setTextColor(getResources().getColor(R.color.content_text_readed_nt));
                } else {
                    textView.setTextColor(getResources().getColor(R.color.content_text_readed));
                }
            } else {
                if (isNightMode()) {
                    textView.setTextColor(getResources().getColor(R.color.title_text_nt));
                } else {
                    textView.setTextColor(getResources().getColor(R.color.title_text));
                }
            }
        }
    }

    /**
     * Reads the global night-mode flag at call time, so colours follow a mode switch on the next
     * setTitleColor call.
     */
    protected boolean isNightMode() {
        return NightModeManager.getInstance().isNightMode();
    }
}
