/*
 * Shows the gallery folders in a popup sized to the full screen width and to the screen height
 * minus the status bar. The constructor sizes the window, inflates a ListView as its content,
 * makes a touch outside the window dismiss it, and then fills a GalleryFolderAdapter with the
 * values of the folder map. Tapping a row marks that folder's path as selected in the adapter and
 * passes the folder to the listener set through setOnFolderSelectListener. With no listener set,
 * taps change nothing.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.news.R;

import java.util.Map;

public class GalleryFolderPopup extends PopupWindow {
    private final Context context;
    private final ListView listView;
    private final Map<String, GalleryFolder> folders;
    private final String key;
    private final int maxCount;
    private int width;
    private int height;
    private OnFolderSelectListener listener;
    private GalleryFolderAdapter adapter;

    public GalleryFolderPopup(Context context, Map<String, GalleryFolder> folders, String key, int maxCount) {
        this.context = context;
        // Must run before setWidth and setHeight below, because those read the width and height
        // fields that initSize fills.
        initSize();
        listView = (ListView) LayoutInflater.from(context).inflate(R.layout.popupwindow_gallerywall, null);
        this.folders = folders;
        this.key = key;
        this.maxCount = maxCount;
        setContentView(listView);
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Outside touches dismiss the popup and are consumed. Every other event returns
                // false, so the list still handles it.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        // Runs last because setupAdapter reads folders, key and maxCount, which are assigned
        // above.
        setupAdapter();
    }

    private void setupAdapter() {
        adapter = new GalleryFolderAdapter(context, R.layout.item_gallerywall_popup, key, maxCount);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                // The selection is recorded only when a listener is set, so without one the check
                // mark does not move.
                if (listener != null) {
                    adapter.setSelectedPath(((GalleryFolder) adapter.getItem(position)).getPath());
                    listener.onFolderSelected((GalleryFolder) adapter.getItem(position));
                }
                NBSActionInstrumentation.onItemClickExit();
            }
        });
        // Rows follow the map's values() iteration order, for example insertion order when the map
        // is a LinkedHashMap.
        adapter.setData(folders.values());
    }

    private void initSize() {
        width = DensityUtil.getScreenWidth();
        // For example a 1920-pixel screen with a 72-pixel status bar gives a height of 1848.
        height = DensityUtil.getScreenHeight() - StatusBarUtil.getStatusBarHeight();
    }

    public void setOnFolderSelectListener(OnFolderSelectListener listener) {
        this.listener = listener;
    }

    public interface OnFolderSelectListener {
        /**
         * Listen on folder selection.
         * @param folder selected folder.
         */
        void onFolderSelected(GalleryFolder folder);
    }
}
