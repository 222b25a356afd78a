/*
 * RecyclerView adapter that shows ComicChapter items, each in a ComicCatalogViewHolder built with
 * one shared ComicCatalogChapterHandler. setListener keeps the listener and also passes it to that
 * handler, so every holder sees it through the handler. ChapterAdapterFactory calls setListener
 * straight after construction.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.wellatro.news.data.comic.ComicChapter;

import java.util.List;

public class ChapterAdapter extends BaseAdapter2<ComicChapter> implements AdapterInterface<ComicChapter> {

    private AdCardPresenter chapterSource;
    private final LayoutInflater inflater;
    private ComicReadingHistoryManager listener;
    private ComicCatalogChapterHandler albumAdapterHelper;

    /**
     * Every row reports type 1, so all rows draw from one pool of view holders.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    ChapterAdapter(Context context, ComicCatalogChapterHandler albumAdapterHelper) {
        this.inflater = LayoutInflater.from(context);
        this.albumAdapterHelper = albumAdapterHelper;
    }

    void setListener(ComicReadingHistoryManager listener) {
        this.listener = listener;
        // The handler is the same instance given to every view holder, so this makes the listener
        // visible to all rows.
        albumAdapterHelper.setCatalog(listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // The view type argument is not consulted; each new holder gets the shared handler.
        return new ComicCatalogViewHolder(parent, albumAdapterHelper);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((ComicCatalogViewHolder) viewHolder).bind(items.get(i), this.chapterSource);
    }

    @Override
    public void setData(List<ComicChapter> list, boolean hasMore) {
        // Replaces the items through the base class's updateItems, passing null as its second
        // argument.
        updateItems(list, null);
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public long getItemId(int position) {
        // might use hash code to identity unique object
        int hashCode;
        // The chapter's id hash widened to long, so two chapters with equal ids get the same item
        // id.
        hashCode = items.get(position).id.hashCode();
        return hashCode;
    }
}
