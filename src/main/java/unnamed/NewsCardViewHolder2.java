/*
 * Binds a related-content row showing a ContentCard's title, source, cover, comment count, play
 * count and a duration or photo-count tag, and handles taps on the row. The audioMode flag fixed
 * at construction splits behavior: in audio mode only AudioCard items are kept and a tap shows a
 * toast. Otherwise a tapped card either switches the video inside the current NewsActivity or
 * opens a new NewsActivity, and the click is logged. bind stores the card, source doc id and
 * wrapper that onClick later reads, so a tap before any bind does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.news.ui.newslist.data.VideoCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.nightmode.widget.YdImageView;

import java.util.regex.Pattern;

/**
 * Shows a related news, video or audio card.
 */
public class NewsCardViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener {
    // matches the decorated "图集" prefix of gallery titles
    private static final Pattern galleryTitlePattern = Pattern.compile(
            "^(([\\(（\\[【\\{]|(\\s*))图集([\\)）\\]】\\}]|((\\s*)([\\|：:\\-——]*)(\\s*))*))*");

    /**
     * Starts at 102; bind sets it to 102 for audio cards and to 103 for live video cards.
     */
    public int cardType = 102;

    private final boolean audioMode;
    private final TextView titleText;
    private final TextView sourceText;
    private final TextView commentCountText;
    private final TextView playTimeText;
    private final YdImageView recommendIcon;
    private final YdNetworkImageView coverImage;
    public View divider;

    private AudioCard audioCard;
    private ContentCard contentCard;
    private String srcDocId;
    /**
     * Fixed at construction and sent as the click position, so it is not refreshed when the holder
     * is rebound.
     */
    private final int position;
    private CardWrapper<?> itemData;

    public NewsCardViewHolder2(View itemView, boolean audioMode, int position) {
        super(itemView);
        this.audioMode = audioMode;
        titleText = (TextView) itemView.findViewById(R.id.news_title);
        sourceText = (TextView) itemView.findViewById(R.id.news_source);
        commentCountText = (TextView) itemView.findViewById(R.id.txtCommentCount);
        playTimeText = (TextView) itemView.findViewById(R.id.txtPlayTime);
        recommendIcon = (YdImageView) itemView.findViewById(R.id.eye_news_recommed);
        coverImage = (YdNetworkImageView) itemView.findViewById(R.id.news_image);
        itemView.setOnClickListener(this);
        divider = itemView.findViewById(R.id.item_divider);

        View hot = itemView.findViewById(R.id.hotFlag);
        if (hot != null) {
            hot.setVisibility(View.GONE);
        }

        View audioFlag = itemView.findViewById(R.id.audio_tag);
        if (audioFlag != null) {
            audioFlag.setVisibility(this.audioMode ? View.VISIBLE : View.INVISIBLE);
        }

        View playButton = itemView.findViewById(R.id.btnToggle);
        if (playButton != null) {
            playButton.setVisibility(View.INVISIBLE);
        }

        this.position = position;
        CardImageHelper.setGridImageSize(coverImage, coverImage.getLayoutParams());
    }

    public void bind(Activity activity, CardWrapper<?> itemData, String srcDocId) {
        ContentCard card = (ContentCard) itemData.data;
        if (activity == null || card == null) {
            return;
        }
        this.itemData = itemData;

        // Index 0 hides the divider and every other index shows it; both branches are needed
        // because a recycled holder may carry either state.
        if (itemData.index == 0) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }

        // An audio-mode holder ignores non-audio cards here and a non-audio holder stores every
        // card, so only the matching field is set for onClick; the text and images below are bound
        // either way.
        if (this.audioMode && card instanceof AudioCard) {
            audioCard = (AudioCard) card;
            cardType = 102;
        } else if (!audioMode) {
            contentCard = card;
            if (card instanceof VideoLiveCard) {
                cardType = 103;
            }
        }
        this.srcDocId = srcDocId;
        titleText.setText(buildTitle(card));
        titleText.setTextSize(DensityUtils.scaleTextSize(16));
        sourceText.setText(card.source);
        coverImage.setImageUrl(card.image, 3, false);

        // Zero or negative counts hide the view; a count of 12 is shown as the number followed by
        // the literal suffix.
        if (card.commentCount <= 0) {
            commentCountText.setVisibility(View.GONE);
        } else {
            commentCountText.setText(card.commentCount + "评");
            commentCountText.setVisibility(View.VISIBLE);
        }

        if (card instanceof VideoLiveCard) {
            // The formatted count only decides visibility; the shown text comes from
            // formatReadCount, and an empty result hides both the count and its icon.
            String readCount = TextFormatter.formatCount(((VideoLiveCard) card).playTimes, '万');
            if (TextUtils.isEmpty(readCount)) {
                playTimeText.setVisibility(View.GONE);
                recommendIcon.setVisibility(View.GONE);
            } else {
                playTimeText.setVisibility(View.VISIBLE);
                recommendIcon.setVisibility(View.VISIBLE);
                playTimeText.setText(TextColorHelper.formatReadCount(((VideoLiveCard) card).playTimes));
            }
        } else if (isIqiyiVideo(card)) {
            String readCount = TextFormatter.formatCount(((VideoCard) card).playTimes, '万');
            if (TextUtils.isEmpty(readCount)) {
                playTimeText.setVisibility(View.GONE);
                recommendIcon.setVisibility(View.GONE);
            } else {
                playTimeText.setVisibility(View.VISIBLE);
                recommendIcon.setVisibility(View.VISIBLE);
                playTimeText.setText(TextColorHelper.formatReadCount(((VideoCard) card).playTimes));
            }
        } else {
            playTimeText.setVisibility(View.GONE);
            recommendIcon.setVisibility(View.GONE);
        }

        // Under the narrow layout experiment a live card's cover gets a 16:10 shape with integer
        // math that multiplies first: a 330px width gives 3300 / 16 = 206px high. Otherwise the
        // grid size is reapplied, so a recycled holder loses any earlier narrow height.
        if (card instanceof VideoLiveCard && ExperimentManager.getInstance().getExperiment(RelatedNarrowLayoutConfig.class).isEnabled()) {
            ViewGroup.LayoutParams params = coverImage.getLayoutParams();
            params.height = (params.width) * 10 / 16;
            coverImage.setLayoutParams(params);
        } else {
            CardImageHelper.setGridImageSize(coverImage, coverImage.getLayoutParams());
        }
        bindTag(card);
    }

    private static String buildTitle(Card card) {
        String title = card.title;
        String leadText = null;
        // Only gallery cards get a lead text, so every other title is returned unchanged.
        if (card instanceof PictureGalleryCard) {
            leadText = "图集 | ";
        }
        if (leadText != null) {
            // The pattern is anchored at the start and can match an empty string, so replaceAll
            // swaps any decorated prefix for the lead text once, or just prepends it when there is
            // none; a title starting with 【图集】 keeps only its remainder after the lead text.
            title = galleryTitlePattern.matcher(card.title).replaceAll(leadText);
        }
        return title;
    }

    private void bindTag(Card card) {
        // The tag view is looked up on every bind and may be absent from the layout, in which case
        // no tag is set.
        TextView tagText = (TextView) itemView.findViewById(R.id.news_tag);

        if (tagText != null) {
            if (card instanceof VideoLiveCard) {
                String videoDuration = TextFormatter.formatDuration(((VideoLiveCard) card).videoDuration);

                if (TextUtils.isEmpty(videoDuration)) {
                    tagText.setVisibility(View.GONE);
                } else {
                    tagText.setText(videoDuration);
                    tagText.setVisibility(View.VISIBLE);
                }

            } else if (card instanceof PictureGalleryCard) {
                PictureGalleryCard.ImageEntry[] images = ((PictureGalleryCard) card).gallery_items;
                // A null gallery counts as zero photos and hides the tag; three entries show 3
                // followed by the literal suffix.
                int photoCount = images != null ? images.length : 0;
                if (photoCount == 0) {
                    tagText.setVisibility(View.GONE);
                } else {
                    tagText.setText(photoCount + "张");
                    tagText.setVisibility(View.VISIBLE);
                }
            } else if (isIqiyiVideo(card)) {
                String videoDuration = TextFormatter.formatDuration(((VideoCard) card).videoDuration);

                if (TextUtils.isEmpty(videoDuration)) {
                    tagText.setVisibility(View.GONE);
                } else {
                    tagText.setText(videoDuration);
                    tagText.setVisibility(View.VISIBLE);
                }
            } else {
                tagText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        Context context = itemView.getContext();
        if (context == null) {
            return;
        }
        // In audio mode a tap with a stored audio card only shows a toast; nothing is played or
        // logged.
        if (audioMode) {
            if (audioCard == null || TextUtils.isEmpty(audioCard.id)) {
                return;
            }
            ToastUtil2.showToast("音频已经下线", false);
        } else {
            if (contentCard == null || TextUtils.isEmpty(contentCard.id)) {
                return;
            }
            // Taps are handled only inside a NewsActivity, which the casts below also rely on.
            if (!(context instanceof NewsActivity)) {
                return;
            }

            CardHistoryManager.getInstance().saveItem("NewsContentView", itemData);

            // A live video card switches the video inside the current NewsActivity instead of
            // opening a new screen.
            if (contentCard instanceof VideoLiveCard) {
                ((NewsActivity) context).loadRecommendedVideo(contentCard, null, "manual_switch");
            } else {
                NewsIntentBuilder builder = new NewsIntentBuilder(context).
                        setCard(contentCard).setVideoLive(contentCard instanceof VideoLiveCard).
                        setSourceType(7);

                if (contentCard instanceof PictureGalleryCard) {
                    builder.setPageType(Card.PageType.PictureGallery);
                }
                NewsActivity.launch(builder.applyExtras());
            }

            // The click report is given a new Card filled through copyContent from the bound card,
            // not the bound card itself.
            Card card = new Card();
            card.copyContent(contentCard, true);
            // The context must also implement PageEnumProvider, or this cast throws
            // ClassCastException.
            int pageId = ((PageEnumProvider) context).getPageEnumId();

            ContentValues clickCommend = new ContentValues();
            clickCommend.put("srcDocId", srcDocId);
            // The report carries the source doc id from the last bind and the position fixed at
            // construction.
            ActionLogger.reportCardClick(pageId, card, position, null, clickCommend, 122, CommonBusinessModule.getInstance().appId, CommonBusinessModule.getInstance().channelId);
            Analytics.onEvent(context, "allCommendVideos");
        }
    }

    private boolean isIqiyiVideo(Card card) {
        // TextUtils.equals treats a null from field as not matching, so such cards fall into the
        // plain branches.
        return card instanceof VideoCard && TextUtils.equals("iqiyi_video", ((VideoCard) card).from);
    }
}
