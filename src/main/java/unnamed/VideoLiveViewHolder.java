/*
 * Binds a large-image video row with a 960 by 540 cover image and a date. For video cards it also
 * builds a single label that joins the play count and duration with a drawn divider. Cards that
 * are not video cards hide the whole video frame.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.nightmode.widget.YdView;

public class VideoLiveViewHolder extends NewsCardViewHolder {
    // Video live section
    private YdFrameLayout videoFrame;
    private YdNetworkImageView largeImage;
    private YdTextView timeView;
    private TextView durationView;
    private TextView playCountView;
    private YdView titleBackground;

    public VideoLiveViewHolder(View rootView) {
        super(rootView);
        videoFrame = (YdFrameLayout)rootView.findViewById(R.id.videoFrame);
        largeImage = (YdNetworkImageView)rootView.findViewById(R.id.large_image);
        timeView = (YdTextView)rootView.findViewById(com.wellatro.ad.R.id.time);
        durationView = (TextView)rootView.findViewById(R.id.video_duration);
        playCountView = (TextView)rootView.findViewById(com.wellatro.ad.R.id.video_play_count);
        titleBackground = (YdView) rootView.findViewById(R.id.title_background);
    }

    @Override
    void bindExtra() {
        // INVISIBLE hides the title background but keeps its space in the layout.
        titleBackground.setVisibility(View.INVISIBLE);
        // 960 by 540 is a 16:9 ratio, and it is set before the URL.
        largeImage.setCustomizedImageSize(960, 540);
        largeImage.setImageUrl(ImageUrlHelper.getImageUrl(card.image),
                5, false);

        timeView.setText(TimeUtils.formatDate(card.date,
                timeView.getContext(),
                GlobalDataCache.getInstance().timestamp));

        if (!(card instanceof VideoLiveCard)) {
            videoFrame.setVisibility(View.GONE);
        } else {
            VideoLiveCard videoLiveCard = (VideoLiveCard) card;
            videoFrame.setVisibility(View.VISIBLE);
            // The separate play-count view stays invisible, because the count is shown inside
            // durationView instead.
            playCountView.setVisibility(View.INVISIBLE);
            String playCountStr = TextFormatter.formatCount(videoLiveCard.playTimes, 'W');
            String durationStr = TextFormatter.formatDuration(videoLiveCard.videoDuration);
            boolean hasPlayCount = false;
            SpannableString spanString = null;
            // With both strings present, five spaces separate them and a 1 by 6 dp line drawable
            // replaces the middle space. For a count of length 4 the spaces sit at indices 4 to 8,
            // and the span covers index 6 to 7.
            if (!TextUtils.isEmpty(playCountStr) && !TextUtils.isEmpty(durationStr)) {
                hasPlayCount = true;
                spanString = new SpannableString(playCountStr + "     " + durationStr);
                Drawable lineDrawable = playCountView.getResources().getDrawable(R.drawable.white_vertical_line_6dp);
                lineDrawable.setBounds(0, 0, DensityUtil.dp2px(1F), DensityUtil.dp2px(6F));
                DrawableSpan lineSpan = new DrawableSpan(lineDrawable);
                spanString.setSpan(lineSpan, playCountStr.length() + 2, playCountStr.length() + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else if (!TextUtils.isEmpty(playCountStr)) {
                hasPlayCount = true;
                spanString = new SpannableString(playCountStr);
            } else if (!TextUtils.isEmpty(durationStr)) {
                hasPlayCount = false;
                spanString = new SpannableString(durationStr);
            }
            durationView.setText(spanString);
            // When neither string is present, spanString stays null, which TextUtils.isEmpty
            // treats as empty, so the label is hidden.
            durationView.setVisibility(TextUtils.isEmpty(spanString) ? View.GONE : View.VISIBLE);
            // The left eye icon and its 4 dp padding appear only when a play count is part of the
            // label.
            durationView.setCompoundDrawablesWithIntrinsicBounds(hasPlayCount ? R.drawable.theme_kuaishou_eye : 0, 0, 0, 0);
            durationView.setCompoundDrawablePadding(hasPlayCount ? DensityUtil.dp2px(4F) : 0);
        }
    }

}
