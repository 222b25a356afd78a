/*
 * Shows a discovery item as a 16:9 cover with a title and a duration label; the label appears only
 * when the first content card is a video or live video card whose formatted duration is non-empty.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview.widgets.DiscoveryCommonTitle;
import com.wellatro.news.ui.newslist.data.VideoCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

public class DiscoveryVideoCardHolder extends DiscoveryItemBaseHolder {
    /**
     * For screenWidth 1080: width (int)394.2 = 394, height (int)221.6 = 221.
     */
    private static final int imageWidth = (int)(0.365f * screenWidth);
    private static final int imageHeight = (int)(imageWidth * 0.5625f);

    private DiscoveryCommonTitle titleView;
    private YdRatioImageView imageView;
    private TextView durationView;

    public DiscoveryVideoCardHolder(View itemView) {
        super(itemView);
        initViews();
    }

    private void initViews() {
        titleView = findViewById(R.id.commonTitle);
        imageView = findViewById(R.id.ivImage);
        durationView = findViewById(R.id.video_duration);

        setCoverWidth(imageWidth);
        imageView.setLengthWidthRatio(0.5625f);
    }

    @Override
    void bindData() {
        bindTitle(titleView);
        bindImage(imageView, imageWidth, imageHeight);
        bindDuration(durationView);
    }

    private void bindDuration(TextView tv){
        if (item == null || tv == null){
            return;
        }

        Card card = getCard();
        // VideoLiveCard is tested before VideoCard; any other card, or none, hides the label.
        if (card instanceof VideoLiveCard){
            setTextOrHide(tv, TextFormatter.formatDuration(((VideoLiveCard) card).videoDuration));
        } else if (card instanceof VideoCard){
            setTextOrHide(tv, TextFormatter.formatDuration(((VideoCard) card).videoDuration));
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    /**
     * Sets visibility both ways so a label hidden for an earlier card shows again when this holder
     * is rebound; TextUtils.isEmpty treats null as empty.
     */
    private void setTextOrHide(TextView tv, String s){
        if (tv == null) return;

        if (TextUtils.isEmpty(s)){
            tv.setVisibility(View.GONE);
        } else {
            tv.setText(s);
            tv.setVisibility(View.VISIBLE);
        }
    }
}
