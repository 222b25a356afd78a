/*
 * Builds and maintains the row list for a comment thread shown in a RecyclerView, either as its
 * own adapter or feeding an outer CardListAdapter. Rows are CardWrapper items in items3: an
 * optional loading title, a hot section (header, comments, top loader), a latest section (header,
 * replies, then a bottom loader or a folded group row), and empty or status rows. Fetches are
 * handed to CommentsPresenter. The public methods replaceComments, setComments,
 * setRepliesAndRefresh, hideTopLoader, hideBottomLoader and resetWithFooter take results back in,
 * and each clears the loading flag that the fetch methods set. Every change reaches the view
 * through refreshAdapter, which defers while the RecyclerView is computing layout.
 */
package unnamed;

import android.content.ContentValues;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.wellatro.ad.R;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;
import com.wellatro.news.push.YdPushUtil;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.comment.NewsContentListAdapter;
import com.wellatro.news.ui.comment.presenter.CommentsPresenter;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.widgets.listview.CommentRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class CommentThreadAdapter extends CardListAdapter implements
        CommentPopupMenu.ActionListener, SettingToggleListener {
    /**
     * Row types accepted by isKnownType. Types 64 and 65, which onCreateViewHolder also builds,
     * are not among them.
     */
    private static final int[] validTypes = new int[]{
            16,
            18,
            21,
            41,
            23,
            24,
            42,
            53,
            20
    };


    private static final String TAG = CommentThreadAdapter.class.getSimpleName();

    /**
     * Passes a null outer adapter and a null list, so this instance notifies itself and owns a new
     * ArrayList.
     */
    public CommentThreadAdapter(HipuBasedCommentActivity activity, CommentRecyclerView recyclerView, CommentSourceInfo sourceInfo) {
        this(activity, null, recyclerView, sourceInfo, null);
    }

    /**
     * Linear scan that stops at the first match; any type not listed gives false.
     */
    public static boolean isKnownType(int type) {
        boolean check = false;
        for (int i : validTypes) {
            if (i == type) {
                check = true;
                break;
            }
        }
        return check;
    }

    private final HipuBasedCommentActivity activity;
    private final RecyclerView recyclerView;
    /**
     * Receives item notifications such as notifyItemChanged. It is this instance when the
     * constructor gets no outer adapter.
     */
    private RecyclerView.Adapter adapter;
    // data
    private Card card;
    private String source;
    private final CommentsPresenter presenter;
    private boolean autoLoadEnabled = true;
    private boolean canFetch = true;
    /**
     * A bind at this position or later triggers loadComments; updatePrefetchIndex sets it.
     */
    private int prefetchIndex = -1;
    private int sourceType;
    private CommentDetailHelper detailHelper;
    // ============================
    // Loader and Header
    // ============================
    private final CardWrapper<Boolean> topLoader = new CardWrapper<>(41, true);
    /**
     * Loader, title, empty and progress rows are single instances, so contains, indexOf and remove
     * find them by identity. The bottom loader (type 23) ends the latest section; the top loader
     * (type 41) follows the last hot comment.
     */
    private final CardWrapper<Boolean> bottomLoader = new CardWrapper<>(23, true);
    public final CardWrapper<?> titleItem = new CardWrapper<>(21, null);
    private final CardWrapper<?> emptyItem = new CardWrapper<>(20, null);
    /**
     * In silent mode applyLoadingState clears items3 and leaves only this row.
     */
    private final CardWrapper<Object> progressItem = new CardWrapper<>(65, null);
    /**
     * Created lazily, with its own type, by whichever of getNotAvailableItem, getNotAllowedItem or
     * getGovEmptyItem runs first. After that, all three return this same row.
     */
    private CardWrapper<?> statusItem;
    private final CardWrapper<CommentHeaderItem> hotSectionHeader;
    private final CardWrapper<CommentHeaderItem> latestSectionHeader;
    /**
     * Ids of comments inserted into the hot section, used to drop duplicates from the latest section.
     */
    private final Collection<String> addedCommentIds = new HashSet<>();
    /**
     * Weak references, so a holder recorded here does not stay reachable through this list;
     * onDetachedFromRecyclerView unregisters the live ones and clears it.
     */
    private final Collection<WeakReference<RecyclerView.ViewHolder>> attachedHolders = new LinkedList<>();
    /**
     * Backing row list, shared with the outer adapter when the constructor is given one. Every
     * mutation happens here, and refreshAdapter publishes it.
     */
    private List<CardWrapper<?>> items3;
    //***********************
    // data or status
    //***********************
    private boolean loading;
    /**
     * Counts fetches of all three kinds and is logged as "times"; nothing here resets it, not even
     * resetWithCard.
     */
    private int fetchCount;
    /**
     * Copied from the fetch argument. Only refreshAfterAnimation clears it, and only once an outer
     * NewsContentListAdapter reports it is ready to show.
     */
    private boolean pendingRefresh;
    /**
     * Number of rows added to the hot section. It is the offset from the hot header both for the
     * next inserted hot comment and for the top loader.
     */
    private int topCommentCount;
    /**
     * Number of rows in the latest section. When it and topCommentCount are both zero, fetches
     * show the title row and deletions show the empty state.
     */
    private int replyCount;
    private boolean commentPosted;
    /**
     * Set when refreshAdapter ran during layout; onItemAnimationsFinished sends the deferred
     * refresh.
     */
    private boolean pendingNotify;
    private boolean silentMode;
    private boolean autoScrollToComment;
    /**
     * Lets logImpression report at most once per card; resetWithCard clears it.
     */
    private boolean impressionLogged;
    private String docId;

    // ================
    // Constructor
    // ================
    public CommentThreadAdapter(HipuBasedCommentActivity activity, RecyclerView.Adapter adapter, CommentRecyclerView recyclerView, CommentSourceInfo sourceInfo, List<CardWrapper<?>> items) {
        this.activity = activity;
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        this.presenter = new CommentsPresenter(activity, this, sourceInfo);
        this.items3 = items;

        // Both headers use type 18 and take their title string from the presenter, so they must be
        // built after it.
        hotSectionHeader = new CardWrapper<>(18, new CommentHeaderItem(activity.getString(presenter.getHotTitleRes()), 0, 0));
        latestSectionHeader = new CardWrapper<>(18, new CommentHeaderItem(activity.getString(presenter.getLatestTitleRes()), 0, 0));
        // Without an outer adapter, this instance both holds the rows and displays them.
        if (adapter == null) this.adapter = this;
        this.items3 = items == null ? new ArrayList<CardWrapper<?>>() : items;
    }


    // ===============================================================
    // LifeCycle
    // ===============================================================
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // Maps each view type to its holder. 41 and 23 share one holder class, and bind tells them
        // apart with 1 or 2. The three error types differ only in text, image and refresh button.
        // Any other type is logged and gets a plain AdBaseViewHolder.
        RecyclerView.ViewHolder holder;
        switch (i) {
            case 16:
                holder = new CommentViewHolder(parent, card, getDetailHelper());
                break;
            case 41:
                holder = new CommentLoadingViewHolder(parent);
                break;
            case 23:
                holder = new CommentLoadingViewHolder(parent);
                break;
            case 18:
                holder = new HiddenViewHolder(parent);
                break;

            case 21:
                holder = new LoadingViewHolder(parent);
                break;
            case 24:
                holder = new ErrorViewHolder(parent);
                ((ErrorViewHolder) holder).setEmptyText(ResourceUtils.getStringById(R.string.comment_not_available));
                break;
            case 42:
                holder = new ErrorViewHolder(parent);
                ((ErrorViewHolder) holder).setEmptyText(ResourceUtils.getStringById(com.wellatro.news.R.string.comment_not_allowed));
                ((ErrorViewHolder) holder).setEmptyImage(com.wellatro.news.R.drawable.article_comment_upgrade);
                break;
            case 53:
                holder = new ErrorViewHolder(parent);
                ((ErrorViewHolder) holder).setEmptyText(ResourceUtils.getStringById(com.wellatro.news.R.string.is_gov_empty_comment));
                ((ErrorViewHolder) holder).setEmptyImage(com.wellatro.news.R.drawable.is_gov_close_comment);
                ((ErrorViewHolder) holder).setRefreshVisible(false);
                break;
            case 20:
                holder = new EmptyCommentViewHolder(parent, getDetailHelper());
                break;
            case 64:
                holder = new ShowMoreCommentViewHolder(parent);
                break;
            case 65:
                holder = new PullToCloseViewHolder(parent);
                break;
            default:
                LogUtils.logDebug(TAG, "Cannot render Type:" + i);
                holder = new AdBaseViewHolder(parent.getContext());
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // Each bind first gives prefetch and the impression log a chance to run, then binds the
        // row by its type.
        final CardWrapper<?> cardType = getItemAt(i);
        prefetchIfNeeded(i);
        logImpression(i);
        switch (cardType.type) {
            case 16:
                final Comment comment = (Comment) cardType.data;
                ((CommentViewHolder) holder).bind(comment, card);
                break;
            // Error rows of type 24 get the listener with the flag true; types 42 and 53 get
            // false.
            case 24:
                ((ErrorViewHolder) holder).setListener(this, true);
                break;
            case 42:
            case 53:
                ((ErrorViewHolder) holder).setListener(this, false);
                break;
            case 23:
                ((CommentLoadingViewHolder) holder).bind(this, 2);
                break;
            case 41:
                ((CommentLoadingViewHolder) holder).bind(this, 1);
                break;
            case 64:
                ((ShowMoreCommentViewHolder) holder).bind((CommentGroup) cardType.data, this, ((Card) card).id, docId);
                break;
            case 21:
                ((LoadingViewHolder) holder).bind(card, this);
                break;
            case 18:
                CommentHeaderItem headerItem = (CommentHeaderItem) cardType.data;
                ((TitleIconViewHolder) holder).bind(headerItem);
                break;
            case 65:
                ((PullToCloseViewHolder) holder).reset();
                break;
            default:
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // The isRegistered check matters because EventBus throws when the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Unregistering here stops the delete and other events from reaching an adapter that is no
        // longer shown.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        for (WeakReference<RecyclerView.ViewHolder> attachedHolder : attachedHolders) {
            RecyclerView.ViewHolder holder = attachedHolder.get();
            if (holder != null) {
                unregisterHolder(holder);
            }
        }
        attachedHolders.clear();
    }


    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // allow sub item to reply to the event.
        if (!EventBus.getDefault().isRegistered(holder)) {
            // EventBus throws EventBusException for a subscriber class with no @Subscribe methods;
            // holders of such classes are simply left unregistered.
            try {
                EventBus.getDefault().register(holder);
            } catch (EventBusException e) {
                // Fail to register
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Pairs with onViewAttachedToWindow, so only holders on screen receive events.
        unregisterHolder(holder);
    }

    /**
     * The isRegistered guard lets this run for holders that never registered, such as ones whose
     * registration threw.
     */
    private static void unregisterHolder(RecyclerView.ViewHolder holder) {
        EventBus eventBus = EventBus.getDefault();
        if (eventBus.isRegistered(holder)) {
            eventBus.unregister(holder);
        }
    }


    /**
     * Switches to a new card and re-arms fetching. canFetch lets the next prefetch fire, and
     * loading is cleared even if a request is still pending. The rows themselves are not cleared:
     * items3 goes back through setItems as it is.
     */
    public void resetWithCard(Card card, String listSource) {
        this.card = card;
        this.source = listSource;
        this.canFetch = true;
        this.impressionLogged = false;
        this.loading = false;
        updatePrefetchIndex();
        setItems(items3);
    }

    private void updatePrefetchIndex() {
        // Example: with 10 rows the index is 6, so binding row 6 or later fetches. With 3 rows, -1
        // is raised to 1, so binding row 0 alone never fetches.
        prefetchIndex = items3.size() - 4; // start prefetching 4 items ahead
        if (prefetchIndex < 1) prefetchIndex = 1;
    }

    /**
     * Binding the helper to this adapter here means getDetailHelper won't replace it with the
     * activity's helper.
     */
    public void setDetailHelper(CommentDetailHelper helper) {
        this.detailHelper = helper;
        if (helper != null) {
            helper.setAdapter(this);
        }
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Lazy fallback: the first holder that needs a helper takes the activity's and binds it to
     * this adapter.
     */
    private CommentDetailHelper getDetailHelper() {
        if (detailHelper == null) {
            detailHelper = activity.getCommentDetailHelper();
            detailHelper.setAdapter(this);
        }
        return detailHelper;
    }

    @Override
    public void onAction(int action, Comment comment) {
        switch (action) {
            case com.wellatro.news.R.id.deleteBtn:
                if (comment.parent == null) {
                    deleteComment(comment);
                } else {
                    // delete sub comment;
                    Comment root = comment.root;
                    if (root != null && root.replies != null) {
                        Comment parent = null;
                        for (CardWrapper<?> item : items3) {
                            if (root == item.data || (item.data instanceof Comment && TextUtils.equals(root.id, ((Comment) item.data).id))) {
                                parent = (Comment) item.data;
                                break;
                            }
                        }
                        if (parent != null) {
                            for (Comment subComment : parent.replies) {
                                // The break right after remove stops the for-each as soon as the
                                // list it walks has changed.
                                if (TextUtils.equals(comment.id, subComment.id)) {
                                    parent.replies.remove(subComment);
                                    adapter.notifyDataSetChanged();
                                    break;
                                }
                            }

                        }

                    }
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentDeletedEvent event) {
        onAction(com.wellatro.news.R.id.deleteBtn, event.comment);
    }


    /**
     * Fires at most once per card: the fetch clears canFetch, and only resetWithCard sets it
     * again. disableAutoLoad also stops it.
     */
    private void prefetchIfNeeded(int position) {
        // 预加载评论到达最后的5个item时触发加载评论
        if (autoLoadEnabled && canFetch && position >= prefetchIndex) {
            loadComments();
        }
    }

    /**
     * Reports once the user has scrolled a few rows past the first type-18 header. Example: with
     * that header at index 2, binding position 6 or later reports and sets the flag.
     */
    private void logImpression(int position) {
        if (impressionLogged) return;
        int index = indexOfType(18);
        if (index >= 0 && position > index + 3) {
            impressionLogged = true;
            ActionReporter reporter = new ActionReporter(null);
            reporter.setParams(((Card) card).id, card, "newsContentView");
            reporter.dispatch();
        }
    }

    /**
     * Runs the first-page fetch in onNightModeChanged; autoScrollToComment is passed along and
     * becomes pendingRefresh.
     */
    public void loadComments() {
        onNightModeChanged(autoScrollToComment);
    }

    /**
     * When enabled, the list scrolls to the comments once the first fetch has bound them.
     */
    public void setAutoScrollToComment(boolean enabled) {
        autoScrollToComment = enabled;
    }

    /**
     * The row where the comments start: the loading title while they load, else the first section
     * header.
     */
    public int getCommentStartPosition() {
        // Example: while loading, the title row at index 3 gives 3. Once it is gone, the first
        // section header's index is used, or the last row when there is no header.
        int index = items3.indexOf(titleItem);
        return index >= 0 ? index : indexOfSectionHeader();
    }

    /**
     * The outer list finished its item animations: a notification deferred during layout is sent
     * now, and a pending scroll to the comments is tried again.
     */
    public void onItemAnimationsFinished() {
        // The refresh deferred by isSafeToNotify is sent here, then a pending refresh check is
        // retried.
        if (pendingNotify) {
            pendingNotify = false;
            refreshAdapter();
        }
        refreshAfterAnimation();
    }

    // ========================
    // Event Handler
    // ========================
    @Override
    public void onNightModeChanged(boolean toTop) {
        // action:fetch
        if (loading) return;
        // Despite the listener name, this is the first-page fetch. It returns while a request is
        // pending, then blocks further fetches and prefetch until a result method or resetWithCard
        // clears the flags.
        loading = true;
        canFetch = false;
        // load comments
        showTitleItem();
        // Only the count and pendingRefresh change before the request; rows change only through
        // showTitleItem.
        fetchCount++;
        pendingRefresh = toTop;
        // card must have been set by resetWithCard, since its id is read here.
        final String docId = ((Card) card).id;
        String sourceStr = resolveSource();
        presenter.fetchComments(docId, sourceStr);
        Analytics.onEvent(activity, "fetchComments");
        ContentValues values = new ContentValues();
        values.put("times", String.valueOf(fetchCount));
        // Logs the fetch, with the running count under "times", together with the page id and the
        // module's app and channel ids.
        ActionLogger.log(909, activity.getPageEnumId(),
                card, null, null, 0, values, 0, CommonBusinessModule.getInstance().appId, CommonBusinessModule.getInstance().channelId);
    }

    private void showTitleItem() {
        // The title row is added only while no comment or reply is counted, and a status row from
        // an earlier failure is dropped at the same time.
        if (topCommentCount == 0 && replyCount == 0 && !items3.contains(titleItem)) {
            items3.add(titleItem);
            items3.remove(statusItem);
            refreshAdapter();
        }
    }

    private String resolveSource() {
        String sourceStr;
        // 7 maps to "related". 11, 14, 16, 35, 26 and any type YdPushUtil accepts map to "push".
        // 34 maps to "deeplink". Any other type keeps the list source given to resetWithCard.
        if (sourceType == 7) {
            sourceStr = "related";
        } else if (sourceType == 11
                || sourceType == 14
                || sourceType == 16
                || sourceType == 35
                || sourceType == 26
                || YdPushUtil.isPushSource(sourceType)) {
            sourceStr = "push";
        } else if (sourceType == 34) {
            sourceStr = "deeplink";
        } else {
            sourceStr = source;
        }
        return sourceStr;
    }

    @Override
    public void onAutoBrightnessChanged(boolean isAutoBrightness) {
        // action: load more for the hot section
        if (isListFull() || loading)
            return;
        // Next page of hot comments. It is refused when the list is full or a fetch is pending,
        // removes the status row first, and anchors on the last comment above the top loader.
        removeFooter();
        loading = true;
        fetchCount++;
        final String id = ((Card) card).id;
        String sourceStr = resolveSource();
        pendingRefresh = isAutoBrightness;
        presenter.fetchMoreHotComments(id, getPreviousCommentId(), sourceStr);
    }

    /**
     * Example: with the top loader at index 8, the search runs backward from 7 to 0. Without a top
     * loader, it starts from the last row. It returns null when no row holds a Comment.
     */
    private String getPreviousCommentId() {
        int index = items3.indexOf(topLoader);
        index = (index >= 0 && index < items3.size()) ? index - 1 : items3.size() - 1;
        Comment comment = findCommentAt(index, -1, -1);
        return comment != null ? comment.id : null;
    }

    /**
     * Same backward search from the bottom loader. When the presenter sorts by hot score, the
     * cursor is the comment's hotScore1 rather than its id.
     */
    private String getNextCommentId() {
        int index = items3.indexOf(bottomLoader);
        index = (index >= 0 && index < items3.size()) ? index - 1 : items3.size() - 1;
        Comment comment = findCommentAt(index, -1, -1);
        return comment != null ? (presenter.sortsByHotScore() ? comment.hotScore1 : comment.id) : null;
    }

    @Nullable
    private Comment findCommentAt(int startIndex, int endIndex, int step) {
        Comment currentComment = null;
        if (startIndex > endIndex && step > 0) {
            return null;
        } else if (startIndex < endIndex && step < 0) {
            return null;
        } else if (step > 0) {
            for (int i = startIndex; i < endIndex; i++) {
                if (items3.get(i).data instanceof Comment) {
                    currentComment = (Comment) items3.get(i).data;
                    break;
                }
            }
        } else if (step < 0) {
            for (int i = startIndex; i > endIndex; i--) {
                if (items3.get(i).data instanceof Comment) {
                    currentComment = (Comment) items3.get(i).data;
                    break;
                }
            }
        }
        return currentComment;
    }


    @Override
    public void onSyncChanged(boolean isSync) {
        // action: load more for the latest section
        if (isListFull() || loading)
            return;
        // Next page of latest comments, with the same guards as the hot-section load; the cursor
        // comes from getNextCommentId.
        loading = true;
        removeFooter();
        fetchCount++;
        final String id = ((Card) card).id;
        String sourceStr = resolveSource();
        pendingRefresh = isSync;
        presenter.fetchMoreLatestComments(id, getNextCommentId(), sourceStr);
    }

    private void removeFooter() {
        // Only the status row is removed; loaders stay until a result method removes them.
        if (isInList(statusItem)) {
            items3.remove(statusItem);
            refreshAdapter();
        }
    }

    private boolean isInList(CardWrapper<?> cardType) {
        int index = items3.indexOf(cardType);
        return index >= 0 && index < items3.size();
    }

    private boolean isListFull() {
        // Above 1990 rows paging stops: loaders at the end are removed, and both load-more methods
        // return early.
        if (items3.size() > 1990) {
            removeLoaders();
            return true;
        }
        return false;
    }

    // ========================
    // Helper Method
    // ========================
    private void insertComments(Iterable<Comment> comments) {
        // Example: with the hot header at 5 and topCommentCount 0, the first comment goes to 6 and
        // the count becomes 1, so the next goes to 7, keeping the incoming order. Without a hot
        // header, indexOf gives -1, so inserts start at 0.
        int startIndex = items3.indexOf(hotSectionHeader) + 1;
        for (Comment c : comments) {
            insertComment(startIndex + topCommentCount, c);
        }
    }

    /**
     * insert a comment to a specific position
     */
    private void insertComment(int index, Comment comment) {
        // Only a newly inserted row counts and is recorded for duplicate filtering; an in-place
        // update is already in the list.
        if (addOrUpdateComment(index, comment)) {
            topCommentCount++;
            addedCommentIds.add(comment.id);
            refreshAdapter();
        }
    }

    private void appendCommentsWithHeader(Collection<Comment> comments, boolean useLoader) {
        if (comments != null && !comments.isEmpty()) {
            // The hot header goes just before an existing latest header so the hot section stays
            // above it; otherwise it is appended.
            if (!items3.contains(hotSectionHeader)) {
                if (items3.contains(latestSectionHeader)) {
                    items3.add(items3.indexOf(latestSectionHeader), hotSectionHeader);
                } else {
                    items3.add(hotSectionHeader);
                }
            }
            insertComments(comments);
            updateTopLoader(useLoader);
        }
    }

    /**
     * Like appendCommentsWithHeader but assumes the hot header is already placed; without it,
     * inserts start at row 0.
     */
    private void appendComments(Collection<Comment> comments, boolean useLoader) {
        if (comments != null && !comments.isEmpty()) {
            insertComments(comments);
            updateTopLoader(useLoader);
        }
    }

    private void removeDuplicates(Iterable<Comment> comments) {
        // Removes through the iterator, so the caller's collection is modified and must support
        // removal. Null entries are kept.
        for (Iterator<Comment> iterator = comments.iterator(); iterator.hasNext(); ) {
            Comment c = iterator.next();
            if (c != null && addedCommentIds.contains(c.id)) {
                iterator.remove();
            }
        }
    }

    private void addReplies(Iterable<Comment> replies) {
        // Only comments that add a new row raise replyCount; updates of existing rows leave it
        // unchanged.
        for (Comment c : replies) {
            if (addReply(c)) {
                replyCount++;
            }
        }
    }

    /**
     * Insert replies to list.
     */
    private void addSectionComments(List<Comment> comments, boolean useLoader) {
        // An empty or null first page of latest comments shows the empty state instead of rows.
        if (comments == null || comments.isEmpty()) {
            showEmptyState();
            return;
        }
        removeDuplicates(comments);
        // If every comment was already in the hot section, nothing is added, and no empty state is
        // shown either.
        if (!comments.isEmpty()) {
            if (!items3.contains(latestSectionHeader))
                items3.add(latestSectionHeader);
            // In silent mode long pages are folded; otherwise every reply becomes a row and the
            // bottom loader follows.
            if (shouldUseSilentMode()) {
                splitAndAddComments(comments, useLoader);
            } else {
                addReplies(comments);
                updateBottomLoader(useLoader);
            }
        }
    }

    private void splitAndAddComments(List<Comment> comments, boolean useLoader) {
        if (ListUtil.isEmpty(comments)) return;
        int size = comments.size();
        // Example: 7 comments give rows for the first 4, and the remaining 3 go into one group
        // row. With 4 or fewer, all become rows and the bottom loader is placed.
        if (size <= 4) {
            addReplies(comments);
            updateBottomLoader(useLoader);
        } else {
            addReplies(comments.subList(0, 4));
            List<Comment> topList = comments.subList(4, size);
            addCommentGroup(topList, useLoader);
        }

    }

    private void addCommentGroup(List<Comment> comments, boolean useLoader) {
        // The type-64 row carries the rest of the comments and useLoader; no bottom loader is
        // added on this path.
        CardWrapper card = new CardWrapper(64, new CommentGroup(comments, useLoader));
        items3.add(card);
    }

    public void removeCommentGroups() {
        removeItemsOfType(64);
    }

    public void removeLoadingItem() {
        // No refresh is sent; the caller must call refreshAdapter to show the change.
        items3.remove(progressItem);
    }

    private void removeItemsOfType(int type) {
        // Removing through the iterator lets every matching row go in one pass without index
        // shifting.
        for (Iterator<CardWrapper<?>> iterator = items3.iterator(); iterator.hasNext(); ) {
            CardWrapper cardWrapper = iterator.next();
            if (cardWrapper.type == type) {
                iterator.remove();
            }
        }
    }

    private void showEmptyState() {
        LogUtils.logWarning(TAG, "setEmptyCommentPageToSecondSection == ");
        if (!items3.contains(latestSectionHeader))
            items3.add(latestSectionHeader);
        // Gov cards use the shared status row, typed 53 if it is created here, and add it only
        // when no type-53 row exists. Other cards use emptyItem, added once.
        if (Card.isGovCard(card)) {
            int index = indexOfType(53);
            if (index < 0) {
                items3.add(getGovEmptyItem());  // is gov
            }
        } else {
            if (!items3.contains(emptyItem)) {
                items3.add(emptyItem);  // is not gov
            }
        }
    }

    /**
     * Insert replies to list.
     */
    private void appendReplies(Collection<Comment> replies, boolean useLoader) {
        // Null or empty input leaves the list untouched, and unlike addSectionComments no empty
        // state is shown.
        if (replies == null || replies.isEmpty())
            return;
        removeDuplicates(replies);
        if (!replies.isEmpty()) {
            if (!items3.contains(latestSectionHeader)) {
                items3.add(latestSectionHeader);
            }
            for (Comment c : replies) {
                addReply(c);
                replyCount++;
            }
            updateBottomLoader(useLoader);
        }
    }

    /**
     * Methods of setting data.
     */
    public void replaceComments(Collection<Comment> latestComments, boolean useTopLoader, List<Comment> replies, boolean useBottomLoader, int fetchedCount) {
        // Applies a first-page result. The list is rebuilt from its current rows: the title,
        // trailing loaders and a trailing type-24 error row are dropped, then the hot section and
        // the latest section are added.
        recyclerView.stopScroll();
        removeTitleItem();
        removeLoaders();
        removeTrailingLoader(24);

        appendCommentsWithHeader(latestComments, useTopLoader);
        addSectionComments(replies, useBottomLoader);

        refreshAdapter();
        // ItemAnimator.isRunning with a listener calls it at once when nothing animates, or when
        // the running animations end. The post then runs refreshAfterAnimation after the current
        // frame's work.
        recyclerView.getItemAnimator().isRunning(new RecyclerView.ItemAnimator.ItemAnimatorFinishedListener() {
            @Override
            public void onAnimationsFinished() {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshAfterAnimation();
                    }
                });
            }
        });

        loading = false;
        // Listeners get the card id and the count the caller passed in.
        EventBus.getDefault().post(new CommentsLoadedEvent(((Card) card).id, fetchedCount));
    }

    /**
     * Removes the last row only if it has the given type, and refreshes right away;
     * removeTrailingItem does the same without a refresh.
     */
    private void removeTrailingLoader(int flag) {
        int lastIndex = items3.size() - 1;
        if (lastIndex >= 0 && items3.get(lastIndex).type == flag) {
            items3.remove(lastIndex);
            recyclerView.stopScroll();
            refreshAdapter();
        }
    }

    /**
     * Only a title row before the first comment row (type 16) is removed; the refresh is sent
     * whether or not one was found.
     */
    private void removeTitleItem() {
        for (int i = 0; i < items3.size(); i++) {
            CardWrapper item = items3.get(i);
            if (item.type == 21) {
                items3.remove(i);
                break;
            } else if (item.type == 16) {
                break;
            }
        }
        refreshAdapter();
    }

    /**
     * Ends a fetch with no comment content: loaders are removed and a status row is appended.
     */
    public void resetWithFooter(boolean useTopLoader) {
        removeLoaders();
        addFooterItem(useTopLoader);
        refreshAdapter();
        loading = false;
    }

    private void addFooterItem(boolean useTopLoader) {
        boolean hasErrorFooter = false;
        // The scan covers every row, so a type-24 error row anywhere blocks a second status row.
        for (int i = 0; i < items3.size(); i++) {
            if (items3.get(i).type == 24) {
                hasErrorFooter = true;
            }
        }
        if (!hasErrorFooter) {
            if (!items3.contains(latestSectionHeader))
                items3.add(latestSectionHeader);
            items3.remove(emptyItem);
            items3.remove(titleItem);
            // Example: useTopLoader true gives the not-allowed row (42); otherwise a gov card gets
            // the gov row (53) and any other card the not-available row (24). Since statusItem is
            // shared, a row created earlier keeps its first type.
            items3.add(useTopLoader ? getNotAllowedItem() : (Card.isGovCard(card) ? getGovEmptyItem() : getNotAvailableItem()));
        }
    }

    /**
     * Adds hot comments below the existing hot header. Unlike replaceComments, it keeps the title
     * and error rows and calls refreshAfterAnimation without posting.
     */
    public void setComments(Collection<Comment> latestComments, boolean useTopLoader) {
        recyclerView.stopScroll();
        removeLoaders();
        appendComments(latestComments, useTopLoader);
        refreshAdapter();
        recyclerView.getItemAnimator().isRunning(new RecyclerView.ItemAnimator.ItemAnimatorFinishedListener() {
            @Override
            public void onAnimationsFinished() {
                refreshAfterAnimation();
            }
        });
        loading = false;
    }

    public void setRepliesAndRefresh(Collection<Comment> replies, boolean useBottomLoader) {
        recyclerView.stopScroll();
        removeLoaders();
        // Appends latest comments after dropping any already in the hot section.
        appendReplies(replies, useBottomLoader);

        refreshAdapter();
        recyclerView.getItemAnimator().isRunning(new RecyclerView.ItemAnimator.ItemAnimatorFinishedListener() {
            @Override
            public void onAnimationsFinished() {
                refreshAfterAnimation();
            }
        });
        loading = false;
    }

    public void hideTopLoader() {
        removeLoaders();
        // After removeLoaders, updateTopLoader(false) just makes sure no top loader remains, which
        // ends hot-section paging.
        updateTopLoader(false);
        refreshAdapter();
        loading = false;
    }

    public void hideBottomLoader() {
        removeLoaders();
        // Same for the latest section: after this, only a new result can place a bottom loader
        // again.
        updateBottomLoader(false);
        refreshAdapter();
        loading = false;
    }

    /**
     * Only clears pendingRefresh, and only when the outer adapter is a NewsContentListAdapter that
     * reports it is ready to show.
     */
    public void refreshAfterAnimation() {
        if (pendingRefresh) {
            if (adapter instanceof NewsContentListAdapter) {
                NewsContentListAdapter newsContentAdapter = (NewsContentListAdapter) adapter;
                if (newsContentAdapter.isReadyToShow()) {
                    pendingRefresh = false;
                }
            }

        }
    }

    /**
     * A comment whose id is already in a row replaces that row's data and notifies only its
     * position, returning false. Otherwise it becomes a new type-16 row at index and returns true.
     */
    private boolean addOrUpdateComment(int index, Comment comment) {
        if (comment == null) return false;
        // find duplicated local comment
        CardWrapper cardWrapper;
        // The backward scan finds the last row with that id first.
        for (int i = items3.size() - 1; i >= 0; i--) {
            cardWrapper = items3.get(i);
            if (cardWrapper.data instanceof Comment && ((Comment) cardWrapper.data).id.equals(comment.id)) {
                // !!! update data
                cardWrapper.data = comment;
                adapter.notifyItemChanged(i);
                return false; // updated in place; count unchanged.
            }
        }
        cardWrapper = new CardWrapper(16, comment);
        items3.add(index, cardWrapper);
        return true;
    }

    private boolean addReply(Comment comment) {
        // Appends at the end of the list, so replies follow whatever rows are already last.
        return addOrUpdateComment(items3.size(), comment);
    }


    private void updateTopLoader(boolean use) {
        items3.remove(topLoader);

        // Example: with the hot header at 2 and 3 hot comments, the top loader goes to index 6,
        // right after the last of them.
        int index = items3.indexOf(hotSectionHeader);
        if (use) {
            items3.add(index + topCommentCount + 1, topLoader);
        }
    }

    private void updateBottomLoader(boolean use) {
        // The bottom loader always goes to the very end of the list.
        items3.remove(bottomLoader);

        if (use) {
            items3.add(bottomLoader);
        }
    }

    public boolean isCommentPosted() {
        return commentPosted;
    }

    public void onCommentPosted(Comment comment) {
        // The presenter decides whether a posted comment goes into the hot section or to the top
        // of the latest section; either way the list is refreshed.
        if (presenter.postsToHotSection()) {
            // for hotComment
            addCommentWithHeader(comment);
        } else {
            addCommentWithoutHeader(comment);
        }
        commentPosted = true;
        refreshAdapter();

    }

    private void addCommentWithHeader(Comment comment) {
        // new style comment, first post comment
        if (isInList(hotSectionHeader)) {
            insertComment(items3.indexOf(hotSectionHeader) + 1, comment);
        } else if (isInList(latestSectionHeader)) {
            int pos = items3.indexOf(latestSectionHeader);
            items3.add(pos, hotSectionHeader);
            insertComment(pos + 1, comment);
            // When the latest section held only the empty row (type 20), that row and the latest
            // header are both removed, leaving the hot section alone.
            int index = indexOfType(20);
            if (index >= 0 && index < items3.size()) {
                items3.remove(index);
                items3.remove(latestSectionHeader);
            }
        }
    }

    /**
     * Every empty row (type 20) is removed, and the comment is added right under the latest header
     * rather than at the end. The header is created first if missing.
     */
    private void addCommentWithoutHeader(Comment comment) {
        // for old style, post reply comment
        int latestSectionPos = -1;
        // visit from back to front, fast
        for (int i = items3.size() - 1; i >= 0; i--) {
            CardWrapper cardWrapper = items3.get(i);
            if (cardWrapper == latestSectionHeader) {
                latestSectionPos = i;
            } else if (cardWrapper.type == 20) {
                items3.remove(i);
            }
        }
        // if latest section header exist, add comment into the first
        if (latestSectionPos != -1) {
            items3.add(latestSectionPos + 1, new CardWrapper<>(16, comment));
        } else {
            items3.add(latestSectionHeader);
            items3.add(new CardWrapper<>(16, comment));
        }
        ++replyCount;
    }


    private void removeLoaders() {
        // Each call removes a loader only when it is the last row. Example: a list ending in 41,
        // 23 loses 23 first, after which 41 is last and is removed too.
        removeTrailingLoader(23);
        removeTrailingLoader(41);
    }


    /**
     * All three getters return the same shared row once any has created it.
     */
    private CardWrapper<?> getNotAvailableItem() {
        if (statusItem == null) {
            statusItem = new CardWrapper<>(24, null);
        }
        return statusItem;
    }

    private CardWrapper<?> getNotAllowedItem() {
        if (statusItem == null) {
            statusItem = new CardWrapper<>(42, null);
        }
        return statusItem;
    }

    private CardWrapper<?> getGovEmptyItem() {
        if (statusItem == null) {
            statusItem = new CardWrapper<>(53, null);
        }
        return statusItem;
    }


    public int indexOfSectionHeader() {
        // Returns the first hot or latest header. With neither, it returns the last row's index,
        // which is -1 for an empty list.
        int index = 0;
        for (; index < items3.size(); index++) {
            CardWrapper item = items3.get(index);
            if (item == hotSectionHeader || item == latestSectionHeader) {
                return index;
            }
        }
        return items3.size() - 1;
    }

    /**
     * Re-enables prefetch on bind; canFetch still gates it.
     */
    public void enableAutoLoad() {
        autoLoadEnabled = true;
    }

    public void disableAutoLoad() {
        autoLoadEnabled = false;
    }

    private boolean removeTopComment(Comment comment) {
        // Matches the list row by CardWrapper equality against a fresh type-16 wrapper. On success
        // the id leaves addedCommentIds, so a later latest page no longer filters that comment
        // out.
        CardWrapper wrapper = new CardWrapper<>(16, comment);
        boolean remove = items3.remove(wrapper);
        if (remove) {
            addedCommentIds.remove(comment.id);
            topCommentCount--;
        }
        return remove;
    }

    private boolean removeReply(Comment comment) {
        // Besides replyCount, this decrements the card's own commentCount, which the delete
        // methods then post in CommentCountEvent.
        CardWrapper wrapper = new CardWrapper<>(16, comment);
        boolean remove = items3.remove(wrapper);
        if (remove) {
            replyCount--;
            --((Card) card).commentCount;
        }
        return remove;
    }

    private boolean isTopComment(Comment comment) {
        CardWrapper wrapper = new CardWrapper<>(16, comment);
        // without a latest section header every comment belongs to the top section
        if (!isInList(latestSectionHeader)) {
            return true;
        }
        int index = items3.indexOf(wrapper);
        int lastTopIndex = items3.indexOf(latestSectionHeader);     // boundary
        return index < lastTopIndex;
    }


    private void deleteComment(Comment comment) {
        // The presenter's style choice picks the delete path: the hot-section style also removes
        // an empty hot header.
        if (presenter.usesHotSectionStyle()) {
            // for hotComment
            deleteCommentNew(comment);
        } else {
            // old style
            deleteCommentLegacy(comment);
        }
    }

    private void deleteCommentLegacy(Comment comment) {
        LogUtils.logWarning(TAG, "deleteForOldStyle == ");
        // On success, when no replies remain, a trailing bottom loader is dropped and the empty
        // row is added once. The card's count is then posted and the list refreshed.
        if (comment != null && (isTopComment(comment) ? removeTopComment(comment) : removeReply(comment))) {
            // drop the trailing loader of the latest section
            if (replyCount == 0 && !items3.isEmpty() && items3.get(items3.size() - 1) != null) {
                removeTrailingItem(23);
            }
            if (replyCount == 0 && !items3.contains(emptyItem)) {
                items3.add(emptyItem); // 加入暂无评论的item
            }
            EventBus.getDefault().post(new CommentCountEvent(((Card) card).commentCount));
            refreshAdapter();
        }
    }

    private void removeTrailingItem(int flag) {
        // Removes without notifying; both callers refresh afterwards.
        int index = items3.size() - 1;
        if (index >= 0 && items3.get(index).type == flag) {
            items3.remove(index);
        }
    }

    private void deleteCommentNew(Comment comment) {
        if (comment != null && (isTopComment(comment) ? removeTopComment(comment) : removeReply(comment))) {
            // The hot header is removed once its last comment goes. With no replies left either,
            // the empty state is shown.
            if (topCommentCount == 0) {
                items3.remove(hotSectionHeader); // remove hot comment header when hot comment count is 0
            }
            if (replyCount == 0 && topCommentCount == 0) {
                showEmptyState();
            }
            EventBus.getDefault().post(new CommentCountEvent(((Card) card).commentCount));
            refreshAdapter();
        }
    }


    public int indexOfType(int type) {
        // Returns the first row of that type, or -1.
        int index = 0;
        for (; index < items3.size(); index++) {
            if (items3.get(index).type == type)
                return index;
        }
        return -1;
    }

    public int indexOfComment(Comment comment) {
        // Matches by comment id rather than instance, so a fresh copy of a listed comment is
        // found.
        int index = 0;
        for (; index < items3.size(); index++) {
            final CardWrapper<?> item = items3.get(index);
            if (item.data instanceof Comment
                    && ((Comment) item.data).id.equals(comment.id))
                return index;
        }
        return -1;
    }

    @MainThread
    public void refreshAdapter() {
        // Silent mode is applied before every publish, so a refresh in that mode always shows the
        // progress row alone.
        applyLoadingState();
        if (isSafeToNotify()) {
            // An outer CardListAdapter receives items3 too, and then this adapter updates itself
            // as well.
            if (adapter != this && adapter instanceof CardListAdapter) {
                ((CardListAdapter) adapter).updateItems(items3);
            }
            updateItems(items3);
        }
    }

    private boolean isSafeToNotify() {
        // Notifying while the RecyclerView computes layout is refused; the flag records it for
        // onItemAnimationsFinished.
        if (recyclerView.isComputingLayout()) {
            pendingNotify = true;
            return false;
        } else {
            return true;
        }
    }

    public boolean hasPendingNotify() {
        return pendingNotify;
    }

    public void setSilentMode(boolean enabled) {
        silentMode = enabled;
    }

    public void setDocId(String newsId) {
        this.docId = newsId;
    }

    private boolean shouldUseSilentMode() {
        // All five conditions must hold: a NewsActivity with push meta, experiment value 2,
        // silentMode set, and a News card.
        return activity instanceof NewsActivity
                && ((NewsActivity) activity).getPushMeta() != null
                && ((NewsActivity) activity).getPushMeta().silentExperiment == 2
                && silentMode
                && (card instanceof News);
    }

    private void applyLoadingState() {
        // The rows are discarded, not hidden: leaving silent mode later does not bring them back.
        if (shouldUseSilentMode()) {
            items3.clear();
            items3.add(progressItem);
        }
    }

}
