package unnamed;

import android.view.View;

/**
 * The root view built from a template. EMPTY: no view could be built.
 */
public class ViewHolder {

    public static final ViewHolder EMPTY = new ViewHolder(null);

    public final View view;

    public ViewHolder(View view) {
        this.view = view;
    }
}
