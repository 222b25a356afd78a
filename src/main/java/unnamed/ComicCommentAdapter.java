/*
 * Feeds the comic detail comment list, where each item is a CardWrapper whose type picks the row
 * holder. Row kinds range from comments and hidden-comment headers to loading, empty, error,
 * write-comment and album-info rows. ComicCommentPresenter, injected into the presenter field
 * after construction, supplies comment config and listeners to the rows. It is also reloaded on
 * brightness changes and refreshed on night-mode changes. New lists arrive through updateData,
 * which diffs them against the current items and then shows or hides the list's footer view.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.ad.R;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCommentPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;

import java.util.List;

public class ComicCommentAdapter extends BaseAdapter2<Object> implements SettingToggleListener, AdapterInterface<Object> {
    /**
     * Shared by every album-info row created in onCreateItemViewHolder; built once from the
     * constructor's context.
     */
    private final ComicDetailChapterHandler commentHelper;
    private RefreshRecyclerView recyclerView;

    /**
     * Package-private so ComicCommentAdapterInjector can set it after construction; it is null
     * until then, and view types 16, 20 and 56 read it while creating holders.
     */
    ComicCommentPresenter presenter;

    ComicCommentAdapter(Context context) {
        commentHelper = ComicDetailChapterHandler.create(context);
    }

    /**
     * Forwards the listener to the helper that every ComicAlbumInfoViewHolder row shares.
     */
    public void bindListener(ComicReadingHistoryManager listener) {
        commentHelper.setCatalog(listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case 16: {
                viewHolder = new CommentViewHolder(parent, presenter.getCommentConfig(), presenter.getCommentListener());
                break;
            }

            case 18:
                viewHolder = new HiddenViewHolder(parent);
                break;

            case 20: {
                viewHolder = new EmptyCommentViewHolder(parent, presenter.getCommentListener());
                break;
            }

            case 21: {
                viewHolder = new LoadingViewHolder(parent);
                break;
            }

            // Types 24, 42 and 53 share ErrorViewHolder and differ only in text, image and, for
            // 53, a hidden refresh button.
            case 24: {
                viewHolder = new ErrorViewHolder(parent);
                ((ErrorViewHolder) viewHolder).setEmptyText(ResourceUtils.getStringById(R.string.comment_not_available));
                break;
            }

            case 41: {
                viewHolder = new CommentLoadingViewHolder(parent);
                break;
            }

            case 42: {
                viewHolder = new ErrorViewHolder(parent);
                ((ErrorViewHolder) viewHolder).setEmptyText(ResourceUtils.getStringById(com.wellatro.news.R.string.comment_not_allowed));
                ((ErrorViewHolder) viewHolder).setEmptyImage(com.wellatro.news.R.drawable.article_comment_upgrade);
                break;
            }

            case 53: {
                viewHolder = new ErrorViewHolder(parent);
                ((ErrorViewHolder) viewHolder).setEmptyText(ResourceUtils.getStringById(com.wellatro.news.R.string.is_gov_empty_comment));
                ((ErrorViewHolder) viewHolder).setEmptyImage(com.wellatro.news.R.drawable.is_gov_close_comment);
                ((ErrorViewHolder) viewHolder).setRefreshVisible(false);
                break;
            }
            case 55: {
                viewHolder = new ComicAlbumInfoViewHolder(parent, commentHelper);
                break;
            }
            case 56:
                viewHolder = new WriteCommentViewHolder(parent, presenter.getCommentListener());
                break;
            // Any unlisted type gets an AdBaseViewHolder, including 1, which getViewType returns
            // for items that are not CardWrapper.
            default: {
                viewHolder = new AdBaseViewHolder(parent.getContext());
            }
        }
        return viewHolder;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every item must be a CardWrapper here or the cast throws ClassCastException, although
        // getViewType and getItemStableId accept other objects.
        CardWrapper wrapper = (CardWrapper) items.get(position);
        switch (wrapper.type) {
            case 16: {
                Comment comment = (Comment) wrapper.data;
                ((CommentViewHolder) holder).bind(comment, presenter.getCommentConfig());
                break;
            }

            case 18: {
                CommentHeaderItem headerItem = (CommentHeaderItem) wrapper.data;
                ((HiddenViewHolder) holder).bind(headerItem);
                break;
            }

            case 24:
            case 42:
            case 53:
                ErrorViewHolder holder1 = (ErrorViewHolder) holder;
                // The second argument is true only for type 24, not for 42 or 53.
                holder1.setListener(this, wrapper.type == 24);
                break;
            case 41: {
                CommentLoadingViewHolder loadingViewHolder = (CommentLoadingViewHolder) holder;
                loadingViewHolder.bind(this, 1);
                break;
            }
            case 55:
                ComicAlbumInfoViewHolder albumInfoViewHolder = (ComicAlbumInfoViewHolder) holder;
                ComicAlbum newsCard = (ComicAlbum) wrapper.data;
                albumInfoViewHolder.bind(newsCard, null);
                break;
            // Types 20, 21 and 56, and any unlisted type, need no binding.
            default:
                break;
        }
    }

    @Override
    public void onAutoBrightnessChanged(boolean value) {
        presenter.reload();
    }

    @Override
    public void onSyncChanged(boolean b) {
    }

    @Override
    public void onNightModeChanged(boolean b) {
        presenter.refresh();
    }

    @Override
    public void setData(List<Object> newData, boolean animate) {
    }

    public void updateData(List<Object> list) {
        // Diffs the old items against the new list before touching the footer; recyclerView must
        // already be set through setRecyclerView, or the footer lookup throws
        // NullPointerException.
        updateItems(list, new ComicCommentDiffCallback(items, list));
        if (recyclerView.findViewById(R.id.footer) != null) {
            // The footer is hidden when the new list holds any of these four marker items and
            // shown otherwise; with no footer view in the list nothing changes.
            if (list.contains(ComicCommentList.govRestrictedNotice) || list.contains(ComicCommentList.chapterListHeader)
                    || list.contains(ComicCommentList.recommendFooter)
                    || list.contains(ComicCommentList.noCommentsPlaceholder)) {
                recyclerView.findViewById(R.id.footer).setVisibility(View.GONE);
            } else {
                recyclerView.findViewById(R.id.footer).setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public int getDataCount() {
        return items.size();
    }

    @Override
    public long getItemStableId(int position) {
        // Items that are not CardWrapper keep id 1. A wrapped Comment uses its id's hashCode
        // widened to long, and any other wrapper uses its type, so two type-18 wrappers both get
        // id 18.
        long id = 1;
        Object object = items.get(position);
        if (object instanceof CardWrapper) {
            Object info = ((CardWrapper) object).data;
            if (info instanceof Comment) {
                id = ((Comment) info).id.hashCode();
            } else {
                id = ((CardWrapper) object).type;
            }
        }
        return id;
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public int getViewType(int position) {
        Object object = items.get(position);
        // 1 is the fallback type for objects that are not CardWrapper.
        int type = 1;
        if (object instanceof CardWrapper) {
            type = ((CardWrapper) object).type;
        }
        return type;
    }

    public static class ComicCommentDiffCallback extends BaseDiffCallback<Object> {

        public ComicCommentDiffCallback(List<Object> oldData, List<Object> newData) {
            super(oldData, newData);
        }

        @Override
        public boolean areItemsTheSame(Object oldItemData, Object newItemData) {
            // Items match only when they are the same reference, so an equal but newly built
            // object counts as a different item.
            return oldItemData == newItemData;
        }

        @Override
        public boolean areContentsTheSame(Object oldItemData, Object newItemData) {
            // Relies on the old item's equals; a null old item would throw here.
            return oldItemData.equals(newItemData);
        }
    }

    /**
     * ComicCommentFragment.getCommentAdapter passes its list view here, and updateData depends on
     * it.
     */
    public void setRecyclerView(RefreshRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
