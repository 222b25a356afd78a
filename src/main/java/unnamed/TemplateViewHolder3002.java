/*
 * Fills the three image slots of a template 3002 row from a Template3002And3003's image list: the
 * constructor collects the slots in order once, and bindTemplate matches slot i to image i.
 */
package unnamed;

import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.Template3002And3003;
import com.wellatro.news.ui.newslist.data.Template3XBaseInfo;

/**
 * Related-news template 3002: the title over a row of three images.
 */
public class TemplateViewHolder3002 extends NewsTemplateViewHolder {
    private final YdNetworkImageView[] imageViews;

    public TemplateViewHolder3002(View view) {
        super(view);
        imageViews = new YdNetworkImageView[]{view.findViewById(R.id.news_img1),
                view.findViewById(R.id.news_img2), view.findViewById(R.id.news_img3)};
    }

    @Override
    protected void bindTemplate(Template3XBaseInfo template) {
        // Any other template type returns early and leaves the slots exactly as they were.
        if (!(template instanceof Template3002And3003)) {
            return;
        }
        Template3002And3003 images = (Template3002And3003) template;
        // Slots past the list's end go INVISIBLE rather than GONE, so they keep their room in
        // layout; with two images, slots 0 and 1 load and slot 2 stays blank.
        for (int i = 0; i < imageViews.length; i++) {
            if (i < images.images.size()) {
                imageViews[i].setVisibility(View.VISIBLE);
                imageViews[i].setImageUrl(images.images.get(i), 3, false);
            } else {
                imageViews[i].setVisibility(View.INVISIBLE);
            }
        }
    }
}
