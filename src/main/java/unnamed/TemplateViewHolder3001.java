/*
 * Shows the single image of a template 3001 row: the constructor finds the image view once, and
 * bindTemplate either loads the template's URL into it or hides it.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.Template3XBaseInfo;

/**
 * Related-news template 3001: the title beside one image.
 */
public class TemplateViewHolder3001 extends NewsTemplateViewHolder {
    private final YdNetworkImageView imageView;

    public TemplateViewHolder3001(View view) {
        super(view);
        imageView = view.findViewById(R.id.news_image);
    }

    @Override
    protected void bindTemplate(Template3XBaseInfo template) {
        // GONE takes the view out of layout, so an empty or null URL leaves no blank slot.
        if (TextUtils.isEmpty(template.image)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageUrl(template.image, 3, false);
        }
    }
}
