/*
 * Shows a video card that links out to an external app or web page, with a cover, title, source
 * label and duration tag, and logs its exposure and clicks. bind copies the URLs, SDK video id and
 * card id into fields that onClick later reads. A tap opens the external app when its package is
 * installed and an app URL exists, and otherwise opens the web URL in an in-app web view. The
 * card's kind decides the source label, the package checked and the action ids used in the
 * reports.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.BaseActivity;
import com.wellatro.news.ui.content.YdWebViewActivity;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.data.YoukuVideoCard;

public class YoukuVideoViewHolder extends AdBaseViewHolder implements View.OnClickListener {

    private TextView tagText;
    private YdNetworkImageView coverImage;
    private TextView titleText;
    private TextView countText;
    private TextView sourceText;
    private View imageContainer;

    /**
     * Set on the first bind and never cleared, so a holder rebound to another card sends no new
     * exposure.
     */
    private boolean exposed;
    private String sdkVideoId;
    private String h5Url;
    private String appUrl;
    private String cardId;
    private VideoLiveCard card;

    public YoukuVideoViewHolder(View itemView) {
        super(itemView);

        coverImage = (YdNetworkImageView) itemView.findViewById(R.id.news_image);
        tagText = (TextView) itemView.findViewById(R.id.news_tag);
        titleText = (TextView) itemView.findViewById(R.id.news_title);
        countText = (TextView) itemView.findViewById(R.id.txtCount);
        sourceText = (TextView) itemView.findViewById(R.id.news_source);
        imageContainer = itemView.findViewById(R.id.video_image_container);

        CardImageHelper.setGridImageSize(coverImage, coverImage.getLayoutParams());
        itemView.setOnClickListener(this);
    }

    public void bind(VideoLiveCard card, int groupPosition) {
        this.card = card;
        YoukuVideoCard youkuVideoCard = card.youkuCard;
        if (card.is1905Card()) {
            sourceText.setText(R.string.jump_1905);
        } else if (card.isKeepCard()) {
            sourceText.setText(R.string.jump_keep);
        } else {
            sourceText.setText(R.string.jump_youku);
        }
        sdkVideoId = card.mSdkVideoId;
        h5Url = youkuVideoCard.h5;
        appUrl = youkuVideoCard.urlAndroid;
        coverImage.setImageUrl(youkuVideoCard.cover, 3, true);
        titleText.setText(youkuVideoCard.title);
        titleText.setTextSize(DensityUtils.scaleTextSize(16));
        cardId = card.id;

        String duration = null;
        try {
            // The duration arrives as text and is truncated to a whole number, so "125.7" becomes
            // 125 before formatting. A null or non-numeric value throws, is logged, and leaves
            // duration null, which hides the tag.
            duration = TextFormatter.formatDuration((int) Float.parseFloat(youkuVideoCard.duration));
        } catch (Exception e) {
            LogUtils.logThrowable(e);
        }
        if (TextUtils.isEmpty(duration)) {
            tagText.setVisibility(View.GONE);
        } else {
            tagText.setVisibility(View.VISIBLE);
            tagText.setText(duration);
        }

        // report the exposure only once per holder
        if (!exposed) {
            exposed = true;

            if (this.card.isYoukuCard()) {
                // The SDK exposure goes out only for the kind checked here, while the action
                // report below is sent for every kind.
                new SdkPlayReporter().report(sdkVideoId, "" + GlobalDataCache.getInstance().getUserData().userid, "exposure");
            }

            ContentValues extra = new ContentValues(1);
            extra.put("title", youkuVideoCard.title);
            int cardNameId;
            if (this.card.is1905Card()) {
                cardNameId = 3281;
            } else if (this.card.isYoukuCard()) {
                cardNameId = 3186;
            } else {
                cardNameId = 3283;
            }

            new UserActionReporter.ActionBuilder(cardNameId)
                    .setPage(34)
                    .setDocId(cardId)
                    .addContextValues(extra)
                    .send();
        }
        // With the narrow layout experiment on, the cover gets a 16:10 shape (a 320px width gives
        // 200px high); otherwise the grid size is reapplied, undoing any earlier narrow height.
        if (ExperimentManager.getInstance().getExperiment(RelatedNarrowLayoutConfig.class).isEnabled()) {
            ViewGroup.LayoutParams params = coverImage.getLayoutParams();
            params.height = (params.width) * 10 / 16;
            coverImage.setLayoutParams(params);
        } else {
            CardImageHelper.setGridImageSize(coverImage, coverImage.getLayoutParams());
        }
    }

    @Override
    public void onClick(View v) {
        // Both URLs are set only by bind, so this also stops a tap on a never-bound holder, where
        // card would still be null.
        if (TextUtils.isEmpty(h5Url) && TextUtils.isEmpty(appUrl)) {
            return;
        }
        int cardNameId;
        boolean ifInstalledApp = false;
        if (card.is1905Card()) {
            cardNameId = 3282;
            ifInstalledApp = AppInfoUtils.isPackageInstalled("com.m1905.mobilefree");
        } else if (card.isYoukuCard()) {
            cardNameId = 3187;
            ifInstalledApp = AppInfoUtils.isPackageInstalled("com.youku.phone");
        } else if (card.isKeepCard()) {
            cardNameId = 3284;
            ifInstalledApp = AppInfoUtils.isPackageInstalled("com.gotokeep.keep");
        } else {
            // The last branch reuses the click id above and skips the package check, so such cards
            // always take the web path.
            cardNameId = 3284;
        }
        String title = titleText.getText().toString();
        // The app path needs both an installed package and a non-empty app URL.
        ifInstalledApp = ifInstalledApp && !TextUtils.isEmpty(appUrl);
        if (ifInstalledApp) {
            // If no activity handles the URI the failure is swallowed, yet the reports below still
            // record the app path.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                itemView.getContext().startActivity(intent);
            } catch (ActivityNotFoundException ignored) {

            }
        } else {
            if (TextUtils.isEmpty(h5Url)) {
                return;
            }
            if (h5Url.indexOf("http") != 0) {
                h5Url = "https://" + h5Url;
            }
            // Outside a BaseActivity the web view is not opened, though the click is still
            // reported.
            if (v.getContext() instanceof BaseActivity) {
                YdWebViewActivity.launchActivity((Activity) v.getContext(), title, true, h5Url);
            }
        }
        if (card.isYoukuCard()) {
            new SdkPlayReporter().report(sdkVideoId, "" + GlobalDataCache.getInstance().getUserData().userid, ifInstalledApp ? "openyouku_app" : "openyouku_h5");
        }

        // open_detail records which path was taken, app or h5, matching the SDK report above.
        ContentValues extra = new ContentValues(2);
        extra.put("title", title);
        extra.put("open_detail", ifInstalledApp ? "app" : "h5");

        new UserActionReporter.ActionBuilder(cardNameId)
                .setPage(34)
                .setDocId(cardId)
                .addContextValues(extra)
                .send();
    }
}
