/*
 * Shows a discovery item as a wide cover with a title and a play icon that appears only for video
 * or live video content, using the shared binding in DiscoveryItemBaseHolder.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview.widgets.DiscoveryCommonTitle;

public class DiscoveryPlayButtonCardHolder extends DiscoveryItemBaseHolder{
    /**
     * With screenWidth 1080, width is (int)641.52 = 641 and height (int)360.56 = 360, a 16:9
     * cover.
     */
    private static final int imageWidth = (int) (0.594f * screenWidth);
    private static final int imageHeight = (int)(imageWidth * 0.5625f);

    private DiscoveryCommonTitle titleView;
    private YdRatioImageView imageView;
    private ImageView playButton;

    public DiscoveryPlayButtonCardHolder(View itemView) {
        super(itemView);
        initViews();
    }

    private void initViews() {
        titleView = findViewById(R.id.commonTitle);
        imageView = findViewById(R.id.ivImage);
        playButton = findViewById(R.id.video_play_button);

        setCoverWidth(imageWidth);
        imageView.setLengthWidthRatio(0.5625f);
        // Starts hidden; bindPlayIcon sets its visibility on each bind.
        playButton.setVisibility(View.INVISIBLE);
    }

    @Override
    void bindData() {
        bindImage(imageView, imageWidth, imageHeight);
        bindTitle(titleView);
        bindPlayIcon(playButton);
    }
}
