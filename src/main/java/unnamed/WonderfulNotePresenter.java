package unnamed;

import com.torbedor.iReader.idea.bean.IdeaItem;
import com.torbedor.iReader.idea.bean.WonderfulNoteInfo;
import com.torbedor.iReader.plugin.PluginRely;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the wonderful notes of a book from url (the cached answer first) into its adapter and
 * tells its listener: the notes shown, a failed load, a note to open, a row's action.
 */
public class WonderfulNotePresenter {

    /** The page the notes are shown on. */
    public interface Listener {
        void onItemAction(IdeaItem item, NoteAdapter adapter, int position);

        /** The adapter's notes changed. */
        void onNotesChanged(boolean fromCache);

        void onLoadFailed(boolean refresh);

        /** The note at position asks for its place in the book. */
        void onJumpToBookMark(IdeaItem item, int position);
    }

    /** The notes shown, by position. */
    public static class NoteAdapter {
        private final List<IdeaItem> items = new ArrayList<>();

        /** The note at position, or null when there is none. */
        public IdeaItem getItem(int position) {
            return position >= 0 && position < items.size() ? items.get(position) : null;
        }
    }

    private final String url;
    final NoteAdapter adapter = new NoteAdapter();
    Listener listener;

    public WonderfulNotePresenter(String url, Listener listener) {
        this.url = url;
        this.listener = listener;
    }

    /** What the rows' taps do. */
    public ItemActionListener getItemActionListener() {
        return new WonderfulNoteItemListener(this);
    }

    /**
     * Loads the notes again from the first page.
     */
    public void refreshView() {
        PluginRely.getUrlString(true, url, new WonderfulNoteHttpListener(this, true),
                new WonderfulNoteCacheListener(this, true));
    }

    void jumpToBookMarkPage(int position) {
        IdeaItem item = adapter.getItem(position);
        if (listener != null && item != null) {
            listener.onJumpToBookMark(item, position);
        }
    }

    void onLoadFailed(boolean refresh) {
        if (listener != null) {
            listener.onLoadFailed(refresh);
        }
    }

    /**
     * The notes of an answer's body: its "list", each entry with its "ui_type".
     */
    WonderfulNoteInfo parseResponse(JSONObject body) {
        WonderfulNoteInfo info = new WonderfulNoteInfo();
        JSONArray list = body == null ? null : body.optJSONArray("list");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                if (item != null) {
                    info.getNotes().add(new IdeaItem(item.optInt("ui_type"), item));
                }
            }
        }
        return info;
    }

    /**
     * A refresh replaces the notes; a next page adds to them.
     */
    void showWonderfulNotes(WonderfulNoteInfo info, boolean refresh, boolean fromCache) {
        if (refresh) {
            adapter.items.clear();
        }
        adapter.items.addAll(info.getNotes());
        if (listener != null) {
            listener.onNotesChanged(fromCache);
        }
    }
}
