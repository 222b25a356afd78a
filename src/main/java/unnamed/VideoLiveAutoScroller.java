/*
 * Moves a video list on to its next item. scrollToNext advances the target position by one. When
 * that item is a live video card, it smooth-scrolls the host list there and attaches a scroll
 * listener. Once the list is idle, the listener finds the visible child whose card is the same
 * object as the target item, starts its playback and detaches. A user drag detaches the listener
 * without playing. setPosition should be given the current position before scrollToNext, because
 * the target starts at -1.
 */
package unnamed;

import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.wellatro.news.ui.newslist.cardWidgets.video.VideoLiveBaseCardView;
import com.wellatro.news.ui.newslist.cardWidgets.video.VideoLiveBaseViewHolder;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

public class VideoLiveAutoScroller {
    /**
     * Target position of next item to play.
     */
    private int targetPosition = -1;
    /**
     * Created lazily and reused for every scroll, with its target position reset before each
     * start.
     */
    private RecyclerView.SmoothScroller scroller;
    /**
     * Runs when ScrollableList scroll state changed.
     * Plays the target card once scrolling is idle; removes itself when idle or when the user drags.
     */
    private final ScrollableList.ScrollListener scrollListener = new ScrollableList.ScrollListener() {
        @Override
        public void onScrolled(ScrollableList list, int dx, int dy, int leftPos, int topPos, int totalcount) {

        }

        @Override
        public void onScrollStateChanged(ScrollableList list, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // The card is matched by reference, so a different object at the same position
                // would not be started.
                Object targetCard = host.getItem(targetPosition);
                // Only attached children are searched. If the target is not on screen, nothing
                // plays, but the listener is still removed.
                for (int i = 0; i < list.getChildCount(); i++) {
                    View child = list.getChildAt(i);
                    // Covers both list kinds: card views used directly as children, and
                    // RecyclerView children whose view holder is a video holder.
                    if (child instanceof VideoLiveBaseCardView) {
                        VideoLiveBaseCardView videoCard = (VideoLiveBaseCardView) list.getChildAt(i);
                        if (videoCard.getCard() == targetCard) {
                            videoCard.startPlaybackFromList(false);
                            break;
                        }
                    } else if (list instanceof RecyclerView &&
                            ((RecyclerView) list).getChildViewHolder(child) instanceof VideoLiveBaseViewHolder) {
                        VideoLiveBaseViewHolder videoCard = (VideoLiveBaseViewHolder) ((RecyclerView) list).getChildViewHolder(child);
                        if (videoCard.getCard() == targetCard) {
                            videoCard.startPlayback(false, true);
                            break;
                        }
                    }
                }

                list.removeScrollListener(this);
            } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                // A drag drops the pending play. Other non-idle states keep the listener attached.
                list.removeScrollListener(this);
            }
        }
    };
    private final NewsAdapter host;

    public VideoLiveAutoScroller(NewsAdapter host) {
        this.host = host;
    }

    public void setPosition(int position) {
        this.targetPosition = position;
    }

    /**
     * Scrolls to next playable item, then plays it.
     */
    public void scrollToNext() {
        // The position is incremented before the bounds check, so a rejected target still advances
        // it. For example, from -1 the first call targets 0.
        targetPosition++;
        // check target is within boundaries, and is the corresponding card type
        if (targetPosition >= 0 && targetPosition < host.getItemCount() &&
                host.getItem(targetPosition) instanceof VideoLiveCard) {
            // ListView scrolls with a top offset of zero. RecyclerView uses the snap-to-start
            // scroller to align the item to the top.
            if (host.getList() instanceof ListView) {
                host.getList().smoothScrollToPositionFromTop(targetPosition, 0);
            } else if (host.getList() instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) host.getList();
                RecyclerView.SmoothScroller scroller = getScroller();
                if (scroller != null) {
                    scroller.setTargetPosition(targetPosition);
                    recyclerView.getLayoutManager().startSmoothScroll(scroller);
                }
            }

            host.getList().addScrollListener(scrollListener);
        }
    }

    private RecyclerView.SmoothScroller getScroller() {
        // Needs the host list to be a View to get its Context. Otherwise it returns null and the
        // RecyclerView path skips scrolling.
        if (scroller == null && host != null && host.getList() instanceof View) {
            scroller = new LinearSmoothScroller(((View) host.getList()).getContext()) {
                @Override
                protected int getVerticalSnapPreference() {
                    return SNAP_TO_START;
                }
            };
        }
        return scroller;
    }
}
