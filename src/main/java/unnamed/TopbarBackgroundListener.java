/*
 * Single-method callback handed a Drawable background; GroupTopBarView accepts one through
 * setGroupTopbarBgChangeListener.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface TopbarBackgroundListener {
    void onBackgroundChanged(Drawable background);
}
