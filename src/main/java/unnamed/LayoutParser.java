package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Applies a template view's layout attributes to its layout params: setLayoutParams builds them
 * when the view is created, rebindLayoutParams applies the scripted ones again when data is bound.
 */
public interface LayoutParser<LayoutParams extends ViewGroup.LayoutParams> {

    void setLayoutParams(View view, ViewAttributes attributes);

    void rebindLayoutParams(View view, ViewAttributes attributes);
}
