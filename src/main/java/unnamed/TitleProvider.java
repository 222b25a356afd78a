/*
 * Adapter for a board list of ComicComplexListAlbum entries. Position 0 is drawn by a header view
 * holder and every later position by a ComicAlbumViewHolder. Both holders receive the one
 * AdCardPresenter created and bound to this adapter in the constructor.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.wellatro.news.data.comic.ComicComplexListAlbum;

import java.util.List;

public class TitleProvider extends BaseAdapter2<ComicComplexListAlbum> implements AdapterInterface<ComicComplexListAlbum> {
    /**
     * Holds whatever setBoardId receives; ComicBoardFragment.getAdapter sets it to the board
     * title.
     */
    private String boardId;
    private AdCardPresenter helper;

    TitleProvider(Context context) {
        helper = new AdCardPresenter(null, context);
        helper.bindHost(this);
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; for example, the first album row sits at position 1, and
        // ComicAlbumViewHolder shows rank 1 + 3 = 4 for it.
        return position == 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 0:
                holder = new ComicBoardHeaderViewHolder(parent);
                break;
            case 1:
                holder = new ComicAlbumViewHolder(parent);
                break;
            default:
                holder = new InvalidFeedViewHolder(parent);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ComicBoardHeaderViewHolder) {
            ComicBoardHeaderViewHolder holder = (ComicBoardHeaderViewHolder) viewHolder;
            holder.bind(items.get(position), helper);
        }
        if (viewHolder instanceof ComicAlbumViewHolder) {
            ComicAlbumViewHolder holder = (ComicAlbumViewHolder) viewHolder;
            // Album rows show only the first entry of each item's contentList, so every item after
            // the header needs at least one content entry.
            holder.bind(items.get(position).contentList.get(0), helper);
        }
    }

    @Override
    public void setData(List<ComicComplexListAlbum> list, boolean append) {
        updateItems(list, null);
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    public String getBoardId() {
        return boardId;
    }

    public void setBoardId(String boardId) {
        this.boardId = boardId;
    }
}
