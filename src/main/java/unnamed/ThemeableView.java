package unnamed;

import android.content.res.Resources;
import android.view.View;

/**
 * A view that restyles itself from the theme when night mode or the skin changes. The bits of
 * isAttrStable name the attributes a view keeps as they are: 1 background, 2 text color, 4 hint
 * color, 512 image source.
 */
public interface ThemeableView {

    View getView();

    /**
     * Resolves the view's theme attributes again against theme and applies them.
     */
    void setTheme(Resources.Theme theme);

    /**
     * @return true when any bit of flags is marked stable, so setTheme leaves that attribute alone
     */
    boolean isAttrStable(long flags);
}
