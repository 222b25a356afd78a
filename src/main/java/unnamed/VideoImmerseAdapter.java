/*
 * Adapts a mixed list to a RecyclerView for the immersive video page: Integer items become section
 * rows, String items become title rows, and Card items become either immersive cards or
 * large-image live cards, depending on the presenter's display mode (0 means immersive). Lists are
 * replaced through setItems, which diffs old and new items with DiffUtil and re-arms firstBind so
 * the first bound card at position 0 is flagged once. While binding, a card's cover is hidden when
 * its video URL is the one VideoManager is playing. Null cards found at bind time are removed from
 * the list unless the RecyclerView is in the middle of a layout pass.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.video.VideoImmerseContract;
import com.wellatro.news.ui.newslist.cardWidgets.video.VideoLiveWithLargeImageCardView;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.video.VideoManager;

import java.util.ArrayList;
import java.util.List;

public class VideoImmerseAdapter extends BaseAdapter2<Object> implements NewsAdapter {
    private ScrollableList refreshHost;
    private VideoImmerseContract.OnItemActionListener listener;
    private VideoImmerseContract.Presenter presenter;
    /**
     * True after setItems until any card is bound; only a bind at position 0 while it is still
     * true is reported as a first bind.
     */
    private boolean firstBind = true;
    private final RefreshData refreshData;

    public VideoImmerseAdapter(List<Object> cardList, VideoImmerseContract.OnItemActionListener listener,
                               VideoImmerseContract.Presenter presenter, RefreshData refreshData) {
        this.setItems(cardList);
        this.setListener(listener);
        this.setPresenter(presenter);
        this.refreshData = refreshData;
    }

    /**
     * Checks run in order: Integer gives 1, Card gives 0 in display mode 0 and 3 otherwise, String
     * gives 2, and anything else, null included, gives -1.
     */
    @Override
    public int getViewType(int position) {
        Object data = items.get(position);
        if (data instanceof Integer) {
            return 1;
        } else if (data instanceof Card && presenter.getDisplayMode() == 0) {
            return 0;
        } else if (data instanceof Card) {
            return 3;
        } else if (data instanceof String) {
            return 2;
        } else {
            return -1;
        }
    }

    private boolean isImmerseMode() {
        return presenter.getDisplayMode() == 0;
    }

    /**
     * The plain AdBaseViewHolder made first is what any unhandled view type gets.
     */
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        Context context = viewGroup.getContext();
        viewHolder = new AdBaseViewHolder(context);
        switch (viewType) {
            case 0:
                LayoutInflater inflater = LayoutInflater.from(context);
                VideoImmerseItemHolder immerseItemHolder = new VideoImmerseItemHolder(inflater.inflate(R.layout
                        .layout_video_immerse_item, viewGroup, false));
                immerseItemHolder.setItemListener(listener);
                immerseItemHolder.setCardActionListener(new VideoLiveCardAction(this, null, context,
                        refreshData));
                viewHolder = immerseItemHolder;
                break;
            case 1:
                TextView view = new TextView(context);
                VideoSectionHolder videoSectionHolder = new VideoSectionHolder(view);
                videoSectionHolder.setPresenter(presenter);
                viewHolder = videoSectionHolder;
                break;
            case 2:
                TextView title = new TextView(viewGroup.getContext());
                // A new TextView has no layout params yet, so the full-width, 45dp-high params are
                // created here.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) title
                        .getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(45.0F));
                }
                // In immersive mode, or with an immersive status bar, the title is pushed below
                // the status bar and inset 51dp left and 125dp right.
                if (isImmerseMode() || StatusBarUtil.isImmersive()) {
                    int left = DensityUtil.dpToPx(51.0F);
                    int right = DensityUtil.dpToPx(125.0F);
                    layoutParams.setMargins(left, StatusBarUtil.getStatusBarHeight(), right, 0);
                }
                title.setLayoutParams(layoutParams);
                title.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                // White text on the immersive page, gray otherwise.
                title.setTextColor(viewGroup.getContext().getResources().getColor(isImmerseMode() ? com.wellatro.ad.R.color
                        .white_ffffff : com.wellatro.ad.R.color.gray_999999));
                title.setTypeface(null, Typeface.BOLD);

                // getDimension already returns pixels, so the size is applied in PX units to avoid
                // scaling it a second time.
                float size = viewGroup.getContext().getResources().getDimension(com.wellatro.ad.R.dimen.headbar_text_size);
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                title.setSingleLine();
                title.setEllipsize(TextUtils.TruncateAt.END);
                viewHolder = new TitleHolder(title);
                break;
            case 3:
                VideoLiveWithLargeImageCardView videoLiveWithLargeImageCardView = new VideoLiveWithLargeImageCardView(viewGroup.getContext());
                VideoLiveHolder videoLiveHolder = new VideoLiveHolder(videoLiveWithLargeImageCardView);
                videoLiveHolder.setItemListener(listener);
                videoLiveHolder.setRefreshData(refreshData);
                videoLiveHolder.setCardActionListener(new VideoLiveCardAction(this, null, context,
                        refreshData));
                viewHolder = videoLiveHolder;
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Positions outside the list are ignored rather than throwing.
        if (position < 0 || position >= items.size()) {
            return;
        }

        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                final Card data = (Card) items.get(position);
                // A null card is dropped, except during a layout pass, when RecyclerView does not
                // allow adapter changes, so the bind is simply skipped.
                if (data == null) {
                    if (refreshHost != null && refreshHost.getView() instanceof RecyclerView &&
                            ((RecyclerView) refreshHost.getView()).isComputingLayout()) {
                        break;
                    }
                    items.remove(position);
                    notifyItemChanged(position);
                    break;
                }

                VideoImmerseItemHolder itemHolder = (VideoImmerseItemHolder) holder;
                itemHolder.bind(data, position);
                itemHolder.setFirstItem(position == 0);
                // Only position 0 bound while firstBind is still set gets the first-bind flag.
                itemHolder.setFirstBind(position == 0 && firstBind);
                // The cover hides the thumbnail except for the card whose URL is playing now,
                // where the player shows through.
                if (data instanceof VideoLiveCard) {
                    if (VideoManager.getInstance().isCurrentVideo((CharSequence) ((VideoLiveCard) data).videoUrl)) {
                        itemHolder.coverView.setVisibility(View.GONE);
                    } else {
                        itemHolder.coverView.setVisibility(View.VISIBLE);
                    }
                }
                // Cleared after any card bind, not only position 0: if position 3 is bound first,
                // a later bind of position 0 gets firstBind false.
                if (firstBind) {
                    firstBind = false;
                }
                break;
            case 1:
                Integer sectionData = (Integer) items.get(position);
                ((VideoSectionHolder) holder).bind(sectionData, position);
                break;
            case 2:
                String titleData = (String) items.get(position);
                ((TitleHolder) holder).bind(titleData, position);
                break;
            case 3:
                Card videoLiveCardData = (Card) items.get(position);
                // Same null-card handling as the immersive case.
                if (videoLiveCardData == null) {
                    if (refreshHost != null && refreshHost.getView() instanceof RecyclerView &&
                            ((RecyclerView) refreshHost.getView()).isComputingLayout()) {
                        break;
                    }
                    items.remove(position);
                    notifyItemChanged(position);
                    break;
                }

                VideoLiveHolder videoLiveHolder = (VideoLiveHolder) holder;
                videoLiveHolder.bind(videoLiveCardData, position);

                if (videoLiveCardData instanceof VideoLiveCard) {
                    if (VideoManager.getInstance().isCurrentVideo((CharSequence) ((VideoLiveCard) videoLiveCardData).videoUrl)) {
                        videoLiveHolder.coverView.setVisibility(View.GONE);
                    } else {
                        videoLiveHolder.coverView.setVisibility(View.VISIBLE);
                    }
                }
                if (firstBind) {
                    firstBind = false;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Re-arms firstBind only after the diff has been applied, so the next card bind counts as the
     * first.
     */
    public void setItems(List<Object> items) {
        resetItems(items);
        firstBind = true;
    }

    /**
     * The callback keeps the old list as it is before updateItems swaps in the new one.
     */
    private void resetItems(final List<Object> items) {
        DiffCallback diffCallback = new DiffCallback(this.items, items);
        updateItems(items, diffCallback);
    }

    private void setListener(VideoImmerseContract.OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Empty on purpose of this interface: the presenter used here is set through the
     * VideoImmerseContract overload below.
     */
    @Override
    public void setPresenter(IRefreshPagePresenter<Card> presenter) {

    }

    @Override
    public void setListView(ScrollableList refreshHost) {
        this.refreshHost = refreshHost;
    }

    /**
     * Copies the cards into a new list and always replaces the whole content; loadMore is not
     * read.
     */
    @Override
    public void setData(List<Card> cards, boolean loadMore) {
        setItems(new ArrayList<Object>(cards));
    }

    @Override
    public boolean isEmpty() {
        return (getItemCount() == 0);
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ScrollableList getList() {
        return refreshHost;
    }


    /**
     * A retry with a view asks the presenter to reload; a null view does nothing.
     */
    @Override
    public void onRetryClick(View v) {
        if (v != null) {
            presenter.reload();
        }
    }

    @Override
    public IRefreshPagePresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(final VideoImmerseContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Treats two items as the same only when equals says so, and counts equal items as unchanged
     * in content too.
     */
    static class DiffCallback extends DiffUtil.Callback {
        private final List<Object> oldItems;
        private final List<Object> newItems;

        public DiffCallback(List<Object> oldItems, List<Object> newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            Object oldItem = oldItems.get(oldItemPosition);
            Object newItem = newItems.get(newItemPosition);
            // Calls equals on the old item, so a null old entry would throw here.
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Because contents equal identity, an item kept across a diff is never rebound by
            // DiffUtil even if its fields changed.
            return areItemsTheSame(oldItemPosition, newItemPosition);
        }
    }
}
