/*
 * Shows a discovery item as a title over a tall cover image, with sizing, binding and clicks
 * handled by DiscoveryItemBaseHolder.
 */
package unnamed;

import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview.widgets.DiscoveryCommonTitle;

public class DiscoveryImageCardHolder extends DiscoveryItemBaseHolder {
    /**
     * Both sizes are fixed at class initialization; for a screenWidth of 1080, width is
     * (int)389.88 = 389 and height is (int)(389 × 1.125) = 437.
     */
    private static final int imageWidth = (int)(0.361f * screenWidth);
    private static final int imageHeight = (int)(imageWidth * 1.125f);

    private DiscoveryCommonTitle titleView;
    private YdRatioImageView imageView;

    public DiscoveryImageCardHolder(View itemView) {
        super(itemView);
        initViews();
    }

    private void initViews() {
        titleView = findViewById(R.id.commonTitle);
        imageView = findViewById(R.id.ivImage);

        setCoverWidth(imageWidth);
        imageView.setLengthWidthRatio(1.125f);
    }

    @Override
    void bindData() {
        bindTitle(titleView);
        bindImage(imageView, imageWidth, imageHeight);
    }
}
