/*
 * Toolbar that reports layout id 0, only tints the shared container with the gallery background
 * color and sets its style to 1.
 */
package unnamed;

import com.wellatro.news.R;

public class BlankToolbarView extends BaseToolbarPresenter {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    public BlankToolbarView(ContentBaseFragment host) {
        super(host);
        container.setBackgroundColor(ResourceUtils.getColorById(R.color.picture_gallery_background));
        container.setStyle(1L);
    }
}
