/*
 * Abstract source of drawables, split into a primary and an alternate lookup keyed by an int id;
 * it passes null to BaseProvider.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/**
 * 提供{@link android.graphics.drawable.Drawable}的提供器<br/>
 * 提供如下功能:<br/>
 * 1.获取系统内资源提供的图片<br/>
 * 2.获取皮肤内的图片<br/>
 */
public abstract class DrawableProvider extends BaseProvider {

    public DrawableProvider() {
        super(null);
    }

    public abstract Drawable getDrawable(int colorId);

    public abstract Drawable getAltDrawable(int colorId);
}
