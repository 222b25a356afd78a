package unnamed;

import android.view.View;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The ad card views whose inner padding follows the list's padding (AdListPaddingHelper): a view
 * gets the padding when registered. Views are held weakly.
 */
public final class AdPaddingManager {
    private static final AdPaddingManager INSTANCE = new AdPaddingManager();
    private final Set<View> views = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    public static AdPaddingManager get() {
        return INSTANCE;
    }

    public void register(View view) {
        views.add(view);
        AdListPaddingHelper.getInstance().applyInnerPadding(view);
    }

    public void unregister(View view) {
        views.remove(view);
    }
}
