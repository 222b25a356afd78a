/*
 * Shows a list of ComicAlbum items in a RecyclerView, and every row is built and bound as a
 * ComicAlbumViewHolder2. Data enters only through updateAlbums. It diffs the old list against the
 * new one, replaces the contents of the single backing list, and dispatches the diff so that only
 * changed rows rebind. The view style and head name are copied into each holder when it is
 * created. The listener is passed on every bind.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.wellatro.news.data.comic.ComicAlbum;

import java.util.ArrayList;
import java.util.List;

public class ComicAlbumAdapter extends RecyclerView.Adapter {
    private int viewStyle;
    /**
     * Created once and changed in place. No shown code reassigns it.
     */
    private List<ComicAlbum> albums = new ArrayList<>();
    private AdCardPresenter listener;
    private String headName;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ComicAlbumViewHolder2.
        this.bindItem((ComicAlbumViewHolder2) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return this.createItemViewHolder(parent, viewType);
    }

    public void updateAlbums(List<ComicAlbum> newAlbums, String headName, AdCardPresenter listener) {
        this.listener = listener;
        // The diff has to be computed before clear() below, because the callback is given this
        // same albums list, which is then emptied and refilled.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new AlbumDiffCallback(albums, newAlbums));
        albums.clear();
        albums.addAll(newAlbums);
        // Only holders created after this point receive the new head name. Rows already on screen
        // keep the value set when they were created.
        this.headName = headName;
        diffResult.dispatchUpdatesTo(this);
    }

    @NonNull
    public ComicAlbumViewHolder2 createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Call setViewStyle before holders are created. Changing it later does not reach existing
        // holders.
        ComicAlbumViewHolder2 holder = new ComicAlbumViewHolder2(parent, this.viewStyle);
        holder.setHeadName(headName);
        return holder;
    }

    public void bindItem(@NonNull ComicAlbumViewHolder2 holder, int position) {
        holder.bind(getItem(position), listener);
    }

    @Override
    public int getItemCount() {
        return albums == null ? 0 : albums.size();
    }

    private ComicAlbum getItem(int position) {
        // Out-of-range positions return null instead of throwing. For example, with 3 albums, both
        // position 3 and position -1 give null.
        if (position < 0 || position >= getItemCount()) {
            return null;
        }
        return albums != null ? albums.get(position) : null;
    }

    public void setViewStyle(int viewStyle) {
        this.viewStyle = viewStyle;
    }
}
