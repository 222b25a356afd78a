/*
 * Drives the followed list in a RecyclerView: an optional shortcuts row, a friends row, then one
 * row per followed channel card, or, for the current user only, one empty-state row when there are
 * no cards. Row positions are offset by entranceCount, which getDataCount, getViewType and
 * onBindItemViewHolder all use. Clicks open other screens and send tracking events, follow and
 * unfollow go to the presenter, and friend counts load asynchronously into the friends row,
 * setting hasNewUpdates for the later entrance click. Friend, empty-state and channel rows are
 * registered with EventBus only while attached.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.follow.presentation.ui.UserFriendActivity;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.ui.app.APPManageActivity;
import com.wellatro.news.ui.app.AppPreviewActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.TopicWebActivity;
import com.wellatro.news.ui.follow.UserFriend;
import com.wellatro.news.ui.navibar.MyFriendAndTheirActivitiesActivity;
import com.wellatro.news.ui.newslist.data.WeMediaCard;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation.FollowedItemListPresenter;
import com.wellatro.news.ui.novel.BookShelfActivity;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyFollowedAdapter extends BaseAdapter2<Card> implements MyFriendViewHolder.FriendListener, NewsAdapter, ShortcutViewHolder.ShortcutListener, WeMediaViewHolder.WeMediaListener {
    private static final String TAG = MyFollowedAdapter.class.getSimpleName();
    private final FollowedItemListPresenter presenter;
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Loads the friend update count for loadUpdateCount; it is created in the constructor rather
     * than injected.
     */
    private final FollowingFeedUseCase unreadLoader;
    /**
     * Read once from the presenter; compared with the signed-in user to choose between own-list
     * and other-user texts, counts and click behavior.
     */
    private final String userToken;
    /**
     * When true, onItemClick ignores taps on channel cards.
     */
    private boolean clickDisabled;
    /**
     * Number of fixed rows before the first card: 2 with the shortcuts row and 1 without; the
     * starting value 2 matches showEntrances starting as true.
     */
    private int entranceCount = 2;
    private boolean showEntrances = true;
    private NewsRecyclerViewV2 recyclerView;

    /**
     * Set by loadUpdateCount from the latest count result and read by onFriendsEntranceClick; it
     * stays false until a count arrives.
     */
    private boolean hasNewUpdates;
    /**
     * Starts with the current user's token and is replaced by a new loader on every
     * loadFollowingCount call.
     */
    private DataManager friendsLoader;

    public MyFollowedAdapter(FollowedItemListPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.unreadLoader = FollowingUseCaseFactory.create();
        this.friendsLoader = DataManagerFactory.create(AccountUtils.getCurrentUserToken());
        userToken = presenter.getUserToken();
    }

    /**
     * Keeps entranceCount in step with the flag, so the position arithmetic in getDataCount,
     * getViewType and onBindItemViewHolder stays consistent.
     */
    public void setShowEntrances(boolean showEntrances) {
        this.showEntrances = showEntrances;
        this.entranceCount = showEntrances ? 2 : 1;
    }

    /**
     * Counts cards plus fixed rows, and an empty list adds one empty-state row only for the
     * current user. Example with shortcuts shown: 3 cards give 3 + 2 = 5 rows; no cards give 1 + 2
     * = 3 for the current user and 0 + 2 = 2 for anyone else.
     */
    @Override
    public int getDataCount() {
        int count;
        // Locks items so the size read and the empty test see the same list state.
        synchronized (items) {
            count = items.size() == 0 ? (AccountUtils.isCurrentUser(userToken) ? 1 : 0) : items.size();
        }
        return count + entranceCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Maps the codes from getViewType to rows: 4 loading footer, 1 empty state, 3 channel
        // card, 5 shortcuts, 6 friends; any other code gets a bare ad holder.
        switch (viewType) {
            case 4:
                // loading view
                final View footer = inflater.inflate(R.layout.yidianhao_loading, parent, false);
                holder = new EmptyViewHolder2(footer);
                break;
            case 1:
                // no wemedia view
                final View emptyView = inflater.inflate(R.layout.yidianhao_empty_more_new, parent, false);
                final TextView normalView = (TextView) emptyView.findViewById(R.id.follow_add_btn);
                // The empty-state text differs for the user's own list and for another user's
                // list.
                normalView.setText(AccountUtils.isCurrentUser(userToken) ?
                        R.string.i_follow_no_wemedia : R.string.other_follow_no_wemedia);
                holder = new FollowAddViewHolder(emptyView, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The enter and exit instrumentation calls bracket the handler and must
                        // stay paired.
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // Only the current user can act on the empty state; for others the click
                        // does nothing between the two instrumentation calls.
                        if (AccountUtils.isCurrentUser(userToken)) {
                            openDiscoverPage();
                            trackTutorialClick();
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                break;
            case 3:
                // we media view
                final View wemediaView = inflater.inflate(R.layout.followed_yidianhao_item_new, parent, false);
                holder = new WeMediaViewHolder(wemediaView, this);
                break;
            case 5:
                // shortcut entrance views
                final View shortcutsView = inflater.inflate(R.layout.followed_item_entrances, parent, false);
                holder = new ShortcutViewHolder(shortcutsView, this);
                break;
            case 6:
                // my friends view
                final View myFriendView = inflater.inflate(R.layout.followed_my_friend_item, parent, false);
                holder = new MyFriendViewHolder(myFriendView, this);
                break;
            default:
                holder = new AdBaseViewHolder(parent.getContext());
        }
        return holder;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Card model = null;
        synchronized (items) {
            // Turns the adapter position into a card index by subtracting the fixed rows;
            // positions outside the list, such as the fixed rows or the empty-state row, leave
            // model null. Example with entranceCount 2: position 3 reads items[1], while position
            // 1 gives -1 and is skipped.
            if (position - entranceCount >= 0 && position - entranceCount < items.size()) {
                model = items.get(position - entranceCount);
            }
        }
        // Only channel rows take data, and they receive the card index, not the adapter position.
        if (viewHolder instanceof WeMediaViewHolder && model != null) {
            ((WeMediaViewHolder) viewHolder).bind(model, position - entranceCount);
        }
    }

    @Override
    public int getViewType(int position) {
        synchronized (items) {
            // Example with shortcuts shown and two cards: position 0 is 5, position 1 is 6,
            // positions 2 and 3 are 3. Without shortcuts, position 0 is 6 and cards start at 1. A
            // later position is 1 only when the list is empty, which getDataCount allows only for
            // the current user.
            if (position == 0 && showEntrances) {
                return 5;
            } else if (position == 1 && showEntrances ||
                    position == 0) {
                return 6;
            } else if (!items.isEmpty()) {
                return 3;
            } else {
                return 1;
            }
        }
    }

    /**
     * Opens the discover page in the in-app web view with a top toolbar and a fixed title.
     */
    private void openDiscoverPage() {
        HipuWebViewActivity.launch(
                new HipuWebViewActivity.IntentBuilder(context)
                        .url("http://m.news-app.example/mp/discover")
                        .toolbarType("top")
                        .title("晨光号")
        );
    }

    @Override
    public void onItemClick(Card model, int position) {
        if (clickDisabled) {
            return;
        }
        // Only channel cards open a profile, keyed by the channel's fromId, and they are tracked
        // with their position; other card types are ignored.
        if (model instanceof WeMediaCard) {
            final WeMediaCard card = (WeMediaCard) model;
            ProfileFeedActivityV2.launchActivity(context, card.mChannel.fromId);
            trackWeMediaChannelClick(card, position);
        }
    }

    @Override
    public void onFollowClick(Card card) {
        // Passes the channel's id and fromId along with the card; cards that are not channel cards
        // are ignored.
        if (card instanceof WeMediaCard) {
            WeMediaCard weMediaCard = (WeMediaCard) card;
            presenter.follow(weMediaCard, weMediaCard.mChannel.id, weMediaCard.mChannel.fromId);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Unregisters any holder that is still registered, whatever its type, so a recycled holder
        // stops receiving events.
        if (EventBus.getDefault().isRegistered(holder)) {
            EventBus.getDefault().unregister(holder);
        }
    }

    @Override
    public void onUnfollowClick(Card card) {
        // Mirrors onFollowClick, but calls presenter.unfollow.
        if (card instanceof WeMediaCard) {
            WeMediaCard weMediaCard = (WeMediaCard) card;
            presenter.unfollow(weMediaCard, weMediaCard.mChannel.id, weMediaCard.mChannel.fromId);
        }
    }

    private void trackWeMediaChannelClick(WeMediaCard card, int position) {
        // Reports the channel click with the channel's fromId, id and name, then logs a named
        // analytics event.
        new UserActionReporter.ActionBuilder(300)
                .setPage(86)
                .setChannelFromId(card.mChannel.fromId)
                .setChannelId(card.mChannel.id)
                .setChannelName(card.mChannel.name)
                .send();
        Analytics.onEvent(context, "ClickWeMediaChannelEvent");
    }

    private void trackTutorialClick() {
        // This and the entrance trackers below follow one pattern: an action report on the same
        // page with a card code for each entry, then a named analytics event.
        new UserActionReporter.ActionBuilder(801)
                .setPage(86)
                .setCard(705)
                .send();
        Analytics.onEvent(context, "ClickTutorialEvent");
    }

    private void trackAppEntranceClick() {
        new UserActionReporter.ActionBuilder(801)
                .setPage(86)
                .setCard(707)
                .send();
        Analytics.onEvent(context, "ClickAppEntranceEvent");
    }

    private void trackStockEntranceClick() {
        new UserActionReporter.ActionBuilder(801)
                .setPage(86)
                .setCard(711)
                .send();
        Analytics.onEvent(context, "ClickMyStockEntranceEvent");
    }

    private void trackBooksEntranceClick() {
        new UserActionReporter.ActionBuilder(801)
                .setPage(86)
                .setCard(712)
                .send();
        Analytics.onEvent(context, "ClickBooksEntranceEvent");
    }

    @Override
    public void onStockClicked() {
        // The preview screen gets a group built here rather than one loaded from data; its id and
        // fromId both use Group.FROMID_FAKE.
        Group stocks = new Group();
        stocks.id = Group.FROMID_FAKE;
        stocks.fromId = Group.FROMID_FAKE;
        stocks.grouptype = "group_fake";
        stocks.name = "晨光股票";
        stocks.type = "group";
        AppPreviewActivity.launchActivity(context, stocks);
        trackStockEntranceClick();
    }

    @Override
    public void onAppClicked() {
        APPManageActivity.launchActivity(context);
        trackAppEntranceClick();
    }

    @Override
    public void onBooksClicked() {
        context.startActivity(new Intent(context, BookShelfActivity.class));
        trackBooksEntranceClick();
    }

    @Override
    public void onTopicClicked() {
        // Unlike the other entrances, the topic entrance sends no tracking event.
        TopicWebActivity.launchDefault(context);
    }

    @Override
    public void onFriendsEntranceClick() {
        // For the current user, the screen receives !hasNewUpdates, so the last loadUpdateCount
        // result decides how it opens, and the report page is 121 with updates or 120 without. Any
        // other user's token opens that user's friend list instead, with no report.
        if (AccountUtils.isCurrentUser(userToken)) {
            MyFriendAndTheirActivitiesActivity.launchActivity(context, !hasNewUpdates);
            final int updateType = hasNewUpdates ? 121 : 120;
            new UserActionReporter.ActionBuilder(918).setPage(updateType).send();
        } else {
            UserFriendActivity.launchActivity(context, userToken, 0);
        }
    }

    @Override
    public void loadUpdateCount(final MyFriendViewHolder.CountListener listener) {
        // Counts load only for the current user; for anyone else the listener is never called.
        if (AccountUtils.isCurrentUser(userToken)) {
            unreadLoader.execute(
                    new FriendUpdateRequest(AccountUtils.getCurrentUserToken(),
                            GlobalDataCache.getInstance().getUserId()),
                    new CallbackObserver() {
                        @Override
                        public void onNext(Object o) {
                            handleResult((FriendUpdateResult) o);
                        }

                        public void handleResult(FriendUpdateResult result) {
                            // A null listener skips the callback and also leaves hasNewUpdates
                            // unchanged.
                            if (listener != null) {
                                // Example: updateCount 4 shows the update text with true and sets
                                // hasNewUpdates; updateCount 0 with followingCount 7 shows the
                                // following text with false; when both are 0 the text is an empty
                                // string.
                                if (result.updateCount > 0) {
                                    hasNewUpdates = true;
                                    listener.onCountLoaded(context.getResources().getString(R.string.total_update_count,
                                            result.updateCount), true);
                                } else {
                                    hasNewUpdates = false;
                                    if (result.followingCount == 0) {
                                        listener.onCountLoaded("", false);
                                    } else {
                                        listener.onCountLoaded(context.getResources().getString(R.string.total_following_count,
                                                result.followingCount), false);
                                    }
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void loadFollowingCount(final MyFriendViewHolder.CountListener listener) {
        if (AccountUtils.isCurrentUser(userToken)) {
            // A new loader is made on every call and replaces the field, so the loader built in
            // the constructor is dropped once this runs.
            friendsLoader = DataManagerFactory.create(userToken);
            friendsLoader.execute(new FriendListRequest(userToken), new CallbackObserver() {
                        @SuppressWarnings("unchecked")
                        @Override
                        public void onNext(Object o) {
                            handleFollowing((List<UserFriend>) o);
                        }

                        public void handleFollowing(List<UserFriend> result) {
                            if (listener != null) {
                                // A null or empty list clears the text, so the row never shows a
                                // following count of zero.
                                if (result == null || result.isEmpty()) {
                                    listener.onCountLoaded("", false);
                                } else {
                                    listener.onCountLoaded(context.getResources().getString(R.string.total_following_count,
                                            result.size()), false);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors clear the text in the same way as an empty list.
                            if (listener != null) {
                                listener.onCountLoaded("", false);
                            }
                        }
                    }
            );
        }
    }

    /**
     * Calls updateItems only when isSameCards reports a difference, passing no diff callback.
     */
    @Override
    public void setData(List<Card> cards, boolean isStale) {
        if (!isSameCards(cards, this.items)) {
            updateItems(cards, (DiffUtil.Callback) null);
        }
    }

    @Override
    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    /**
     * Two lists match when both are empty, or when they have the same size and each pair at the
     * same index are channel cards with non-null, equal channels and equal update times. Any
     * non-channel card makes the lists differ. As a side effect, each compared card gets its
     * mUpdateTimeStamp written from its parsed date, or 0 when the date does not parse, so two
     * dates that fail to parse compare as equal.
     */
    private static boolean isSameCards(List<Card> list1, List<Card> list2) {
        if (list1.isEmpty() && list2.isEmpty()) {
            return true;
        }
        if (list1.size() == list2.size()) {
            for (int i = 0; i < list1.size(); i++) {
                if (!(list1.get(i) instanceof WeMediaCard &&
                        list2.get(i) instanceof WeMediaCard)) {
                    return false;
                }
                WeMediaCard news1 = (WeMediaCard) list1.get(i);
                WeMediaCard news2 = (WeMediaCard) list2.get(i);
                Channel channel1 = news1.mChannel;
                Channel channel2 = news2.mChannel;
                if (channel1 != null && channel2 != null) {
                    if (channel1.equals(channel2)) {
                        // Parsing happens only after the channels match, and comparison stops at
                        // the first differing pair, so cards after it keep their old timestamps.
                        Date date = TimeUtils.parseDate(news1.date);
                        if (date == null) {
                            news1.mUpdateTimeStamp = 0L;
                        } else {
                            news1.mUpdateTimeStamp = date.getTime();
                        }
                        date = TimeUtils.parseDate(news2.date);
                        if (date == null) {
                            news2.mUpdateTimeStamp = 0L;
                        } else {
                            news2.mUpdateTimeStamp = date.getTime();
                        }
                        if (news1.mUpdateTimeStamp != news2.mUpdateTimeStamp) {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Does nothing; the presenter is fixed by the constructor.
     */
    @Override
    public void setPresenter(IRefreshPagePresenter<Card> presenter) {

    }

    @Override
    public void setListView(ScrollableList dataPresenter) {

    }

    /**
     * getItem and getCount index the card list directly, without the fixed rows that getDataCount
     * adds.
     */
    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ScrollableList getList() {
        return recyclerView;
    }

    /**
     * Slides the row left by its own width over 300 ms, then tells the presenter the row is gone;
     * a null view skips both the animation and the presenter call.
     */
    @Override
    public void slideOutView(View view) {
        if (view != null) {
            int widthOfRow = view.getWidth();
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            final TranslateAnimation animation = new TranslateAnimation(0.0F, -widthOfRow, 0.0F, 0.0F);
            animation.setDuration(300L);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    presenter.onItemSlidOut();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            view.startAnimation(animation);
        }
    }

    @Override
    public IRefreshPagePresenter getPresenter() {
        // Returns the presenter passed to the constructor.
        return presenter;
    }

    /**
     * Friend, add and channel rows receive events only while attached. The isRegistered check is
     * needed because EventBus throws when a subscriber is registered twice.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if ((holder instanceof MyFriendViewHolder ||
                holder instanceof FollowAddViewHolder || holder instanceof WeMediaViewHolder) &&
                !EventBus.getDefault().isRegistered(holder)) {
            EventBus.getDefault().register(holder);
        }
    }

    /**
     * Mirrors onViewAttachedToWindow: only the same three holder types are unregistered, and only
     * while still registered, before the base class runs.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof MyFriendViewHolder ||
                holder instanceof FollowAddViewHolder || holder instanceof WeMediaViewHolder) {
            if (EventBus.getDefault().isRegistered(holder)) {
                EventBus.getDefault().unregister(holder);
            }
        }
        super.onViewDetachedFromWindow(holder);
    }
}
