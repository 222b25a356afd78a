/*
 * Supplies drawables from SkinResources: getDrawable asks the skin for the resource and
 * getAltDrawable asks for its default version; it keeps no state, so clear has nothing to do.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/**
 * 默认实现，从{@link SkinResources} 皮肤资源中获取图片<br/>
 */
public class DefaultDrawableProvider extends DrawableProvider {

    @Override
    public Drawable getDrawable(int colorId) {
        return SkinResources.getInstance().getDrawable(colorId);
    }

    @Override
    public Drawable getAltDrawable(int colorId) {
        return SkinResources.getInstance().getDefaultDrawable(colorId);
    }

    @Override
    public void clear() {

    }
}
