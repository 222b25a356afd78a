/*
 * Shows the comic reading history rows and keeps their selection state. setData replaces the rows
 * and redraws, each holder is given this adapter, and selection is tracked by doc id in a set the
 * holder can query through isSelected. A tap builds a minimal album from the row's doc id and
 * title and opens the album page.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.ui.newslist.newstructure.comic.bean.ComicReadingHistory;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.ui.ComicReadingHistoryViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The rows of the comic reading history; a tap opens the comic's album page. The page has no edit
 * mode, so rows are selected only through setSelected.
 */
public class ReadingHistoryRefreshAdapter extends RecyclerView.Adapter<ComicReadingHistoryViewHolder>
        implements AdapterInterface<ComicReadingHistory>, ComicHistorySelectionHelper {
    private final Context context;
    private final List<ComicReadingHistory> items = new ArrayList<>();
    /**
     * Keyed by doc id, so rows sharing a doc id share one selection; setData does not clear it.
     */
    private final Set<String> selected = new HashSet<>();

    public ReadingHistoryRefreshAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void setData(List<ComicReadingHistory> data, boolean flag) {
        // The whole list is replaced on every call; the flag is not read, and null leaves the list
        // empty.
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public ComicReadingHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The adapter itself is passed to each holder.
        return new ComicReadingHistoryViewHolder(parent, this);
    }

    @Override
    public void onBindViewHolder(ComicReadingHistoryViewHolder holder, int position) {
        holder.onBind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public boolean isEditMode() {
        // Always false.
        return false;
    }

    @Override
    public boolean isSelected(ComicReadingHistory history) {
        // history must not be null, since its doc id is read directly.
        return selected.contains(history.getDocId());
    }

    @Override
    public void setSelected(ComicReadingHistory history, boolean isSelected) {
        if (isSelected) {
            selected.add(history.getDocId());
        } else {
            selected.remove(history.getDocId());
        }
    }

    @Override
    public void onItemClick(String docId, String title, int position) {
        // The doc id fills both docid and id of the album, as the row has no separate album id.
        ComicAlbum album = new ComicAlbum();
        album.docid = docId;
        album.id = docId;
        album.title = title;
        ComicNavigator.openComicAlbumDetail(context, album, 0, true);
    }
}
