/*
 * Shows short videos one per page in a vertical RecyclerView with a PagerSnapHelper. When
 * scrolling comes to rest, the page found on screen plays through the shared VideoManager.
 * onCreate reads the entry extra, and inject builds that entry's module and gets a component from
 * NetworkServiceFacade, which fills listener; the empty presenter is used when nothing does. This
 * all happens before the adapter is built with listener and the view is attached. Through the
 * View2 methods the screen receives items, scroll requests, removals and loading state.
 * playingPosition records the page that plays, so a page is not restarted and removals shift it.
 * The comment and share actions use listener's current card.
 */
package com.wellatro.news.ui.content.video.vine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.comment.CommentActivity;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.share2.business.adapter.VineShareDataAdapter;
import com.wellatro.video.VideoManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.NetworkServiceFacade;
import unnamed.ShareBottomSheetDialogFragment;
import unnamed.VineActivityAcceptor;
import unnamed.VineActivityConsumer;
import unnamed.VineProfileActivityInjector;
import unnamed.VineDocActivityInjector;
import unnamed.VineActivityLegacyInjector;
import unnamed.VineActivityComponent;
import unnamed.VineActivityMembersInjector;
import unnamed.VineAdapter;
import unnamed.VineAutoplayModule;
import unnamed.VineContract;
import unnamed.VideoDataConverter;
import unnamed.VineVideoViewHolder;
import unnamed.VineFeedModule;
import unnamed.VineIntentModule;
import unnamed.VineIntentParams;
import unnamed.HotEventVineModule;
import unnamed.ChannelVineModule;
import unnamed.VinePresenters;

/**
 * The vine screen: short videos one a page, swiped up and down; the page that settles plays. Opened
 * through IntentBuilder. What it plays depends on the entry (EXTRA_ENTRY); the component of that
 * entry's module fills listener, the presenter.
 */
public class VineActivity extends HipuBaseAppCompatActivity implements VineContract.View2 {
    /**
     * Selects the module in inject; a missing or unknown value falls back to ENTRY_CHANNEL.
     */
    public static final String EXTRA_ENTRY = "vine_entry";
    /**
     * When true, the first card's comments open as soon as the first items with a card arrive, and
     * only once.
     */
    public static final String EXTRA_OPEN_COMMENT = "vine_open_comment";

    /** A channel's videos, from a card of it (ChannelVineModule). */
    public static final int ENTRY_CHANNEL = 0;
    /** One card, then the videos related to it (VineIntentParams). */
    public static final int ENTRY_CARD = 1;
    /** A profile's videos (VineIntentModule). */
    public static final int ENTRY_PROFILE = 2;
    /** A hot event's videos (HotEventVineModule). */
    public static final int ENTRY_HOT_EVENT = 3;
    /** A doc's video, then related ones (VineAutoplayModule). */
    public static final int ENTRY_DOC = 4;
    /** The cards handed in only (VineFeedModule). */
    public static final int ENTRY_FEED = 5;

    /**
     * Set by the entry's component (VineActivityInjector); the empty presenter when none did.
     */
    public VineContract.Presenter listener;

    private RecyclerView listView;
    private View loadingView;
    private VineAdapter adapter;
    /**
     * Mirrors the adapter's list, so the indices here match adapter positions; play and firstCard
     * read it.
     */
    private final List<Object> items = new ArrayList<>();
    /**
     * -1 means no page is recorded as playing. play sets it, and removing the playing page resets
     * it.
     */
    private int playingPosition = -1;
    private boolean pendingOpenComment;

    /**
     * The extras are copied first and EXTRA_ENTRY is written after them, so an entry value inside
     * extras is overwritten by the entry argument.
     */
    public static void launch(Context context, int entry, Intent extras) {
        Intent intent = new Intent(context, VineActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra(EXTRA_ENTRY, entry);
        context.startActivity(intent);
    }

    @Override
    protected boolean isToolbarEnabled() {
        // No toolbar is used; the vine_back view handles going back.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vine);
        // A video VideoManager.play starts plays on this screen.
        VideoManager.getInstance().attachToActivity(this, null);
        Intent intent = getIntent();
        // Read here and consumed in setItems once a card is present.
        pendingOpenComment = intent.getBooleanExtra(EXTRA_OPEN_COMMENT, false);
        // Must run before the adapter is created, since VineAdapter receives listener when it is
        // built.
        inject(intent);

        loadingView = findViewById(R.id.vine_loading);
        findViewById(R.id.vine_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        listView = findViewById(R.id.vine_list);
        listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Snaps each fling to a page boundary, so the idle state lands with one page filling the
        // screen.
        new PagerSnapHelper().attachToRecyclerView(listView);
        adapter = new VineAdapter(this, listener);
        listView.setAdapter(adapter);
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Plays only when scrolling stops, not while dragging or settling, so passing
                // pages do not start.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    playVisible();
                }
            }
        });

        // The view is attached before start is called on the presenter.
        listener.attachView(this);
        listener.start();
    }

    /**
     * Builds the entry's module and lets its component fill listener. A component is one of the
     * VineActivity member injectors.
     */
    private void inject(Intent intent) {
        NetworkServiceFacade facade = NetworkServiceFacade.getInstance();
        Object component;
        // Each case wraps this activity and the intent in a different module type. The facade
        // method chosen decides which component comes back.
        switch (intent.getIntExtra(EXTRA_ENTRY, ENTRY_CHANNEL)) {
            case ENTRY_CARD:
                component = facade.vineCardComponent(new VineIntentParams(this, intent));
                break;
            case ENTRY_PROFILE:
                component = facade.vineProfileComponent(new VineIntentModule(this, intent));
                break;
            case ENTRY_HOT_EVENT:
                component = facade.vineActivityComponent(new HotEventVineModule(this, intent));
                break;
            case ENTRY_DOC:
                component = facade.vineDocComponent(new VineAutoplayModule(this, intent));
                break;
            case ENTRY_FEED:
                component = facade.vineFeedComponent(new VineFeedModule(this, intent));
                break;
            case ENTRY_CHANNEL:
            default:
                component = facade.vineChannelComponent(new ChannelVineModule(this, intent));
                break;
        }
        // The component types name their injection methods differently. They are tested in this
        // order and the first match fills the activity; a component of none of these types fills
        // nothing.
        if (component instanceof VineActivityComponent) {
            ((VineActivityComponent) component).accept(this);
        } else if (component instanceof VineActivityAcceptor) {
            ((VineActivityAcceptor) component).accept(this);
        } else if (component instanceof VineActivityConsumer) {
            ((VineActivityConsumer) component).accept(this);
        } else if (component instanceof VineProfileActivityInjector) {
            ((VineProfileActivityInjector) component).inject(this);
        } else if (component instanceof VineDocActivityInjector) {
            ((VineDocActivityInjector) component).injectActivity(this);
        } else if (component instanceof VineActivityMembersInjector) {
            ((VineActivityMembersInjector) component).injectMembers(this);
        } else if (component instanceof VineActivityLegacyInjector) {
            ((VineActivityLegacyInjector) component).injectMembers(this);
        }
        // The fallback means the adapter, attachView, start and destroy never see a null listener.
        if (listener == null) {
            listener = VinePresenters.empty();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setItems(final List<Object> newItems) {
        // A page asked for while the list lays out a page (VineAdapter.onViewAttachedToWindow)
        // is shown after that layout.
        if (listView.isComputingLayout()) {
            // RecyclerView rejects adapter changes during a layout pass. The whole call is posted
            // to run again, and it posts again if layout is still running then.
            listView.post(new Runnable() {
                @Override
                public void run() {
                    setItems(newItems);
                }
            });
            return;
        }
        items.clear();
        items.addAll(newItems);
        // The adapter gets its own copy of newItems rather than the items list itself.
        adapter.setItems(new ArrayList<>(newItems));
        // Only when no page is playing, as on the first load or after the playing page was
        // removed. Posting lets layout place the new pages before positions are read.
        if (playingPosition < 0) {
            listView.post(new Runnable() {
                @Override
                public void run() {
                    playVisible();
                }
            });
        }
        // The flag is cleared before launching, so later setItems calls do not open comments
        // again.
        if (pendingOpenComment && firstCard() != null) {
            pendingOpenComment = false;
            openComments(firstCard());
        }
    }

    /**
     * Skips items that are not cards and returns the first card, or null when there is none.
     */
    private Card firstCard() {
        for (Object item : items) {
            if (item instanceof Card) {
                return (Card) item;
            }
        }
        return null;
    }

    @Override
    public void scrollToPosition(int position) {
        // playVisible is posted so it runs after the layout that the jump triggers.
        listView.scrollToPosition(position);
        listView.post(new Runnable() {
            @Override
            public void run() {
                playVisible();
            }
        });
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Plays the video of the page on screen, unless it plays already.
     */
    private void playVisible() {
        // The cast relies on the LinearLayoutManager set in onCreate.
        LinearLayoutManager layoutManager = (LinearLayoutManager) listView.getLayoutManager();
        // A fully visible page is preferred, and the first partly visible one is the fallback. For
        // example, with page 3 half off screen and page 4 fully shown, page 4 plays; if no page is
        // fully shown, page 3 plays.
        int position = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (position == RecyclerView.NO_POSITION) {
            position = layoutManager.findFirstVisibleItemPosition();
        }
        // The same position as playingPosition means that page was already handled, so nothing
        // restarts.
        if (position == RecyclerView.NO_POSITION || position == playingPosition) {
            return;
        }
        play(position);
    }

    private void play(int position) {
        // The position is recorded even when the item cannot play, so playVisible does not retry
        // it. The previous video is stopped in every case.
        playingPosition = position;
        // Guards against a position beyond items, which yields null and only stops playback.
        Object item = position < items.size() ? items.get(position) : null;
        VideoManager.getInstance().stopPlayback();
        if (item instanceof BaseVideoLiveCard && !TextUtils.isEmpty(((BaseVideoLiveCard) item).videoUrl)) {
            // The holder is null when the page is not laid out. Then the video plays by URL alone,
            // with no view to place it over.
            RecyclerView.ViewHolder page = listView.findViewHolderForAdapterPosition(position);
            if (page instanceof VineVideoViewHolder) {
                // Over the page's cover, under its buttons and texts.
                View cover = ((VineVideoViewHolder) page).videoImage;
                // Sized to the cover view's current width and height.
                VideoManager.getInstance().playOnClick(this, cover, null, cover.getWidth(), cover.getHeight(),
                        VideoDataConverter.convert((Card) item, false));
            } else {
                VideoManager.getInstance().play(((BaseVideoLiveCard) item).videoUrl, false);
            }
        }
    }

    @Override
    public void onPlayPauseClick() {
        // A playing video pauses and a paused one resumes. When neither holds, for example after a
        // stop, the recorded page is played again from scratch; with -1 nothing happens.
        if (VideoManager.getInstance().isPlaying()) {
            VideoManager.getInstance().pausePlayback();
        } else if (VideoManager.getInstance().isPaused()) {
            VideoManager.getInstance().resumePlayback();
        } else if (playingPosition >= 0) {
            play(playingPosition);
        }
    }

    @Override
    public void showAllComments() {
        // Uses the presenter's current card, not playingPosition.
        Card card = listener.getCurrentCard();
        if (card != null) {
            openComments(card);
        }
    }

    private void openComments(Card card) {
        CommentActivity.launchActivity(this, card, card.channelId, false);
    }

    @Override
    public void showShareDialog() {
        Card card = listener.getCurrentCard();
        if (card == null) {
            return;
        }
        // A Channel is built only when the card names a channelId; otherwise null goes to the
        // share adapter.
        Channel channel = null;
        if (!TextUtils.isEmpty(card.channelId)) {
            channel = new Channel();
            channel.id = card.channelId;
            channel.fromId = card.channelFromId;
        }
        // The dialog is tagged with the fragment class's simple name.
        ShareBottomSheetDialogFragment.newInstance(new ShareBottomSheetDialogFragment.ShareArgsBuilder()
                .setShareDataAdapter(new VineShareDataAdapter(card, channel, false)))
                .show(getSupportFragmentManager(), ShareBottomSheetDialogFragment.class.getSimpleName());
    }

    /**
     * The playing page among the removed ones stops; the page that takes its place plays once the
     * list settles.
     */
    @Override
    public void notifyItemRangeRemoved(int positionStart, int itemCount) {
        // Worked example: with page 5 playing, removing 2 items from 3 (pages 3 and 4) leaves 5 ≥
        // 5, so the index becomes 3. Removing 3 from 4 covers pages 4 to 6, so playback stops and
        // the index becomes -1; the next idle scroll or setItems then plays whichever page is on
        // screen.
        if (playingPosition >= positionStart && playingPosition < positionStart + itemCount) {
            VideoManager.getInstance().stopPlayback();
            playingPosition = -1;
        } else if (playingPosition >= positionStart + itemCount) {
            playingPosition -= itemCount;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        VideoManager.getInstance().onActivityResumed(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only pauses playback. onResume does not resume it by itself, but onPlayPauseClick can.
        VideoManager.getInstance().pausePlayback();
    }

    @Override
    protected void onDestroy() {
        // Playback stops and the activity detaches before the presenter is destroyed. The adapter
        // check covers an onCreate that ended before the adapter was assigned.
        VideoManager.getInstance().stopPlayback();
        VideoManager.getInstance().detachActivity(this);
        listener.destroy();
        if (adapter != null) {
            adapter.unregister();
        }
        super.onDestroy();
    }
}
