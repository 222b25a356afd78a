package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.bean.ComicFavoriteWithHistoryBean;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation.ComicFavoritePresenter;

import java.util.List;

/**
 * The rows of the comic favorites page, one album each; a click opens the album, or in edit mode
 * picks it.
 */
public class ComicFavoriteAdapter extends BaseAdapter2<ComicFavoriteWithHistoryBean>
        implements AdapterInterface<ComicFavoriteWithHistoryBean> {
    private static final int TYPE_FAVORITE = 0;

    /**
     * Set by ComicFavoriteAdapterInjector after construction.
     */
    ComicFavoritePresenter presenter;

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ComicAlbumViewHolder2(parent, 0);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ComicAlbumViewHolder2 row = (ComicAlbumViewHolder2) holder;
        String docId = items.get(position).album.docid;
        row.bind(items.get(position).album, null);
        // In edit mode a tap picks the row, which then shows on the selection colour.
        row.itemView.setBackgroundResource(presenter.isEditMode() && presenter.isSelected(docId)
                ? R.color.comic_favorite_selected : 0);
        row.itemView.setOnClickListener(!presenter.isEditMode() ? row : v -> {
            presenter.setSelected(docId, !presenter.isSelected(docId));
            notifyItemChanged(row.getAdapterPosition());
        });
    }

    @Override
    protected int getViewType(int position) {
        return TYPE_FAVORITE;
    }

    /**
     * The view type of the favorite rows.
     */
    public int getDataViewType() {
        return TYPE_FAVORITE;
    }

    @Override
    public void setData(List<ComicFavoriteWithHistoryBean> data, boolean flag) {
        updateItems(data, null);
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }
}
