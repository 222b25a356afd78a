/*
 * Shows a gallery card as a horizontal RecyclerView that snaps to one item and seems endless, with
 * each position mapped to an image by modulo. setCard builds a new adapter and, once the first
 * child has a measured width, scrolls to the first image nearest the middle of the range with that
 * item centred. It then starts auto-scroll. A Handler tick smooth-scrolls one item width every 4.5
 * seconds while the list is idle; touching pauses it, and lifting or cancelling restarts it.
 * Attach and detach start and stop the tick through the detached flag, and tapping an item
 * reports, tracks and opens the article.
 */
package com.wellatro.news.ui.newslist.cardWidgets.gallery;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;
import com.wellatro.news.ui.newslist.data.GalleryCard2;
import com.wellatro.news.ui.newsmain.NewsActivity;

import unnamed.ActionReporter;
import unnamed.Analytics;
import unnamed.NewsIntentBuilder;
import unnamed.PageEnumProvider;
import unnamed.UserActionReporter;

public class GalleryCardView2 extends NewsBaseCardView {
    private RecyclerView recyclerView;
    private GalleryAdapter adapter;
    /**
     * The Handler is tied to the looper of the thread that builds the view, and every auto-scroll
     * tick is posted to it.
     */
    private final Handler handler = new Handler();
    private GalleryCard2 galleryCard;
    /**
     * Measured once from the first child and then reused, both as the auto-scroll step and for
     * centring the start item.
     */
    private int itemWidth;
    /**
     * While true, startAutoScroll and stopAutoScroll do nothing.
     */
    private boolean detached;

    public GalleryCardView2(Context context) {
        this(context, null);
    }

    public GalleryCardView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public GalleryCardView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_gallery2, this);
    }

    /**
     * bindViews must run first, because setCard uses the RecyclerView and its layout manager.
     */
    public void setItemData(Card item) {
        bindViews();
        setCard(item);
    }

    public void setCard(final Card card) {
        // Compared against the inherited card field; a match skips rebuilding and only restarts
        // auto-scroll.
        if (card != this.card) {
            galleryCard = (GalleryCard2) card;
            adapter = new GalleryAdapter(getContext());
            recyclerView.setAdapter(adapter);
            // Posted so the list has laid out at least one child before its width is read.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (itemWidth <= 0) {
                        if (recyclerView.getChildCount() > 0) {
                            itemWidth = recyclerView.getChildAt(0).getMeasuredWidth();
                        }
                        // If no child has a positive width yet, the runnable posts itself again
                        // and tries on a later frame.
                        if (itemWidth <= 0) {
                            recyclerView.post(this);
                            return;
                        }
                    }
                    // Example: the item count is Integer.MAX_VALUE, so halfCount is 1073741823;
                    // with 5 images, 1073741823 % 5 = 3, giving pos 1073741820, which is image 0.
                    int halfCount = adapter.getItemCount() >> 1;
                    // An empty gallery skips the alignment and uses halfCount as it is, which also
                    // avoids a modulo by zero.
                    int pos = galleryCard.size() > 0 ? halfCount - (halfCount % galleryCard.size()) : halfCount;
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(pos, (recyclerView.getWidth() - itemWidth) >> 1);
                    startAutoScroll();
                }
            });
        } else {
            startAutoScroll();
        }
    }

    @Override
    protected void bindViews() {
        if (!viewsBound) {
            viewsBound = true;
            recyclerView = (RecyclerView) findViewById(R.id.list);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            // The snap helper settles the list on the centred item after a fling or drag.
            LinearSnapHelper snapHelper = new LinearSnapHelper();
            snapHelper.attachToRecyclerView(recyclerView);

            // The listener returns false, so the RecyclerView still handles the touch and scrolls
            // as usual.
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_MOVE:
                            stopAutoScroll();
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            startAutoScroll();
                            break;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Removing first keeps a single tick pending, even when touch events restart the timer many
     * times.
     */
    private void startAutoScroll() {
        if (!detached) {
            stopAutoScroll();
            handler.postDelayed(autoScrollTask, 4500L);
        }
    }

    public void stopAutoScroll() {
        if (!detached) {
            handler.removeCallbacks(autoScrollTask);
        }
    }

    private final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            // The step is skipped while a drag or an earlier smooth scroll is still moving the
            // list.
            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                recyclerView.smoothScrollBy(itemWidth, 0);
            }
            // The tick reposts itself whether or not it scrolled, so the chain runs until its
            // callbacks are removed.
            handler.postDelayed(this, 4500L);
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        detached = false;
        // The timer is restarted only if a card was already set, since the tick scrolls by the
        // measured item width.
        if (galleryCard != null) {
            startAutoScroll();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The callbacks are removed on the handler directly, because stopAutoScroll would be
        // ignored once detached is true.
        handler.removeCallbacks(autoScrollTask);
        detached = true;
    }

    class GalleryAdapter extends RecyclerView.Adapter {
        private final LayoutInflater inflater;

        GalleryAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public GalleryItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GalleryItemViewHolder(inflater.inflate(R.layout.item_gallery2, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemHolder((GalleryItemViewHolder) holder, position);
        }

        public void bindItemHolder(GalleryItemViewHolder holder, int position) {
            holder.bind(getCardAt(position));
        }

        // Effectively endless list; positions wrap around the gallery images
        @Override
        public int getItemCount() {
            return Integer.MAX_VALUE;
        }

        @Nullable
        private Card getCardAt(int position) {
            // Returns null for a missing or empty gallery; bind then returns early and leaves the
            // holder's views as they were.
            return galleryCard == null || galleryCard.size() <= 0
                    ? null : galleryCard.getSubImageCard(position % galleryCard.size());
        }

        class GalleryItemViewHolder extends RecyclerView.ViewHolder {
            private final TextView titleView;
            private final YdNetworkImageView imageView;
            private final View backgroundView;

            GalleryItemViewHolder(View view) {
                super(view);
                titleView = (TextView) view.findViewById(R.id.title);
                imageView = (YdNetworkImageView) view.findViewById(R.id.image);
                backgroundView = view.findViewById(R.id.img_background);
            }

            /**
             * A new click listener is created on each bind, so the listener captures the card for
             * the current position.
             */
            void bind(final Card card) {
                if (card == null) {
                    return;
                }
                if (TextUtils.isEmpty(card.title)) {
                    backgroundView.setVisibility(View.INVISIBLE);
                    titleView.setVisibility(View.INVISIBLE);
                } else {
                    backgroundView.setVisibility(View.VISIBLE);
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText(card.title);
                }
                // Gallery images always load with true, without the "http:" check used elsewhere.
                imageView.setImageUrl(card.image, 1, true);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        ActionReporter report = new ActionReporter(null);
                        report.setCardInfo(card.id, card.cType, card.impId, card.pageId);
                        report.send();
                        ContentValues values = new ContentValues();
                        values.put("docId", card.id);
                        Analytics.track(getContext(), "clickGalleryCard");

                        // Uses the holder's outer view context both to build the intent and,
                        // below, to look up the page enum.
                        NewsActivity.launch(new NewsIntentBuilder(getContext()).setDocId(card.id)
                                .setImpressionId(card.impId)
                                .setLogMeta(card.log_meta)
                                .applyExtras());
                        // The page enum id stays 0 when the context does not implement
                        // PageEnumProvider.
                        int enumId = 0;
                        if (getContext() instanceof PageEnumProvider) {
                            enumId = ((PageEnumProvider) getContext()).getPageEnumId();
                        }
                        // The numeric action and card codes are passed as they stand, together
                        // with the page enum, page id and doc id.
                        new UserActionReporter.ActionBuilder(26)
                                .setPage(enumId).setCard(51).setPageId(card.pageId).setDocId(card.id)
                                .addContextString("dtype", "expanded")
                                .send();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }
    }

}
