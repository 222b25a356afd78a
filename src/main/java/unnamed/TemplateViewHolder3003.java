/*
 * Shows one large image for a template 3003 row: bindTemplate chooses a URL from the template,
 * then either loads it into the view or hides the view.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.Template3002And3003;
import com.wellatro.news.ui.newslist.data.Template3XBaseInfo;

/**
 * Related-news template 3003: the title over one large image (the first of the template's images,
 * else its image).
 */
public class TemplateViewHolder3003 extends NewsTemplateViewHolder {
    private final YdNetworkImageView imageView;

    public TemplateViewHolder3003(View view) {
        super(view);
        imageView = view.findViewById(R.id.news_image);
    }

    @Override
    protected void bindTemplate(Template3XBaseInfo template) {
        // The plain image is only the fallback: a Template3002And3003 whose list is not empty
        // shows its first entry instead, so a list [a, b] shows a whatever image holds.
        String url = template.image;
        if (template instanceof Template3002And3003 && !((Template3002And3003) template).images.isEmpty()) {
            url = ((Template3002And3003) template).images.get(0);
        }
        // An empty or null URL from either source hides the view with GONE.
        if (TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageUrl(url, 5, false);
        }
    }
}
