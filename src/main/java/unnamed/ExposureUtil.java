package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Works out which rows of a list show and how much of each: the rows, keyed by position, move
 * between a visible map and a hidden map as the list scrolls.
 */
public final class ExposureUtil {
    private ExposureUtil() {
    }

    /**
     * A row of a list and how much of it shows.
     */
    public static class ExposureItem {
        public View view;
        /** The share of the row's height on screen, 0 to 100. */
        public int exposedPercent;
        /** When the current exposure began (System.nanoTime). */
        public long startTime;
        /** The time the row was on screen before, in ms. */
        public long exposedMillis;
        /** Set once a report for the row was sent. */
        public boolean reported;
    }

    /**
     * Refills the maps from the children of list (keyed by their position in it): a child more
     * than threshold percent on screen goes to visible (keeping its earlier item), and rows that
     * were visible but no longer are go to hidden, which holds only those.
     */
    public static void updateExposure(View list, TreeMap<Integer, ExposureItem> visible,
                                      TreeMap<Integer, ExposureItem> hidden, double threshold) {
        hidden.clear();
        if (!(list instanceof ViewGroup)) {
            hidden.putAll(visible);
            visible.clear();
            return;
        }
        ViewGroup group = (ViewGroup) list;
        TreeMap<Integer, ExposureItem> shown = new TreeMap<>();
        Rect rect = new Rect();
        int first = firstPosition(group);
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int height = child.getHeight();
            int percent = 0;
            if (height > 0 && child.getLocalVisibleRect(rect)) {
                percent = Math.min(100, rect.height() * 100 / height);
            }
            if (percent <= threshold) {
                continue;
            }
            int position = first + i;
            if (list instanceof android.support.v7.widget.RecyclerView) {
                position = ((android.support.v7.widget.RecyclerView) list).getChildAdapterPosition(child);
            }
            ExposureItem item = visible.get(position);
            if (item == null || item.view != child) {
                item = new ExposureItem();
                item.view = child;
                item.startTime = System.nanoTime();
            }
            item.exposedPercent = percent;
            shown.put(position, item);
        }
        for (Iterator<Map.Entry<Integer, ExposureItem>> it = visible.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Integer, ExposureItem> entry = it.next();
            if (shown.get(entry.getKey()) != entry.getValue()) {
                entry.getValue().exposedPercent = 0;
                hidden.put(entry.getKey(), entry.getValue());
            }
        }
        visible.clear();
        visible.putAll(shown);
    }

    private static int firstPosition(ViewGroup group) {
        if (group instanceof android.widget.AdapterView) {
            return ((android.widget.AdapterView<?>) group).getFirstVisiblePosition();
        }
        return 0;
    }

    /**
     * Whether item's row carries type under the R.id.expose_tag tag.
     */
    public static boolean isType(String type, ExposureItem item) {
        if (item == null || item.view == null) {
            return false;
        }
        Object tag = item.view.getTag(com.wellatro.ad.R.id.expose_tag);
        return tag != null && type.equals(tag.toString());
    }

    /**
     * The first item (in position order) of the given type, or null.
     */
    public static ExposureItem findFirstOfType(String type, Map<Integer, ExposureItem> items) {
        for (ExposureItem item : items.values()) {
            if (isType(type, item)) {
                return item;
            }
        }
        return null;
    }
}
