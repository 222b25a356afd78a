/*
 * Handles user actions on one feed card: follow, unfollow, opening the channel profile, an
 * article, an image or a video, and the discover and followed-list entry points. bind takes the
 * adapter and the refresh data from the source, onChannelSelected stores the card, and setView
 * supplies the view from which a Context is found; the action methods read all three, so those
 * calls must come first. Follow and unfollow go through the ChannelManager singleton and report
 * each step to a StateListener, and most actions end with a UserActionReporter event. start and
 * stop register the presenter with EventBus, so vote updates from a CardUpdateEvent are copied
 * onto the card.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.ui.content.SlideViewActivity;
import com.wellatro.news.ui.navibar.MyFollowedActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.news.ui.newslist.data.WeiboCelebrityCard;
import com.wellatro.news.ui.newslist.data.WemediaTopChannelCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaJokeCard;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaNews;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaPictureGalleryCard;
import com.wellatro.news.ui.yidianhao.feed.data.WeMeidaVideoCard;
import com.wellatro.video.VideoManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter for one we-media feed card. The card is kept as Object, so every action re-checks its
 * type before casting. The channel either comes from a BookButtonCard through WeMediaSource
 * or is the Channel itself.
 */
public class WeMediaCardPresenter<GenericCard extends Card> implements
        ItemBinder<GenericCard>, WeMediaCallbacks.WeMediaAdapterListener {

    /**
     * Taken from the bound source's host. playVideo reaches the repository through it, and
     * attachView forwards to it.
     */
    private NewsAdapter provider;
    /**
     * Set by bind. Its channel, group from id and source type feed the reports and requests, so
     * bind must run before any action.
     */
    private RefreshData refreshData;
    /**
     * The current card, which may be a Card, a BookButtonCard or a Channel. Every action checks
     * its type again before casting.
     */
    private Object card;

    /**
     * Copied from the card in onChannelSelected. Sent with the ActionReporter dispatch when the
     * card is a Channel.
     */
    private String impressionId;
    private String cardId;
    /**
     * getView resolves this to an Android View to get a Context. It is also told onDataReady after
     * a vote update.
     */
    private WeMediaCallbacks.WeMediaPresenter view;
    private LegacyCallbacks.Callback2 listener;

    /**
     * Page code set by bind: 88 when the refresh channel id is "-994", otherwise 17. The follow,
     * unfollow and profile reports use it.
     */
    private int pageSource;

    public void setView(WeMediaCallbacks.WeMediaPresenter view) {
        this.view = view;
    }

    @Override
    public void bind(AdCardPresenter source) {
        // The cast requires the source's host to be a NewsAdapter.
        provider = (NewsAdapter) source.host;
        refreshData = source.refreshData;
        // equals is called on the literal, so a null channel id selects 17 instead of throwing.
        if ("-994".equals(refreshData.channel.id)) {
            pageSource = 88;
        } else {
            pageSource = 17;
        }
    }

    @Override
    public void onChannelSelected(Object card) {
        this.card = card;

        // A value that is not a Card, such as a Channel, leaves impressionId and cardId at their
        // earlier values.
        if (this.card instanceof Card) {
            impressionId = ((Card) this.card).impId;
            cardId = ((Card) this.card).id;
        }
    }

    /**
     * Reports to stateListener as (id, request pending, channel in list). A missing channel or an
     * empty id gives (null,false,false). An already cached channel gives (id,false,true).
     * Otherwise (id,true,false) is sent before the add and (id,false,res==0) when ChannelManager
     * answers.
     */
    @Override
    public void onFollowAction(int position, WeMediaCallbacks.WeMediaAdapterListener.StateListener stateListener) {
        String wemediaChannelId;
        Channel weMediaChannel = null;
        if (card instanceof BookButtonCard) {
            // BookButtonCard is tested first and read through WeMediaSource, so the cast relies on
            // such cards implementing that interface.
            weMediaChannel = ((WeMediaSource) card).getWeMediaChannel();
        } else if (card instanceof Channel) {
            weMediaChannel = (Channel) card;
        }
        if (weMediaChannel == null) {
            if (stateListener != null) {
                stateListener.onFollowStateChanged(null, false, false);
            }
            return;
        }

        // fromId is preferred over id. For example, fromId "" with id "c1" gives "c1", while
        // fromId "m9" gives "m9".
        if (TextUtils.isEmpty(weMediaChannel.fromId)) {
            wemediaChannelId = weMediaChannel.id;
        } else {
            wemediaChannelId = weMediaChannel.fromId;
        }
        if (TextUtils.isEmpty(wemediaChannelId)) {
            if (stateListener != null) {
                stateListener.onFollowStateChanged(null, false, false);
            }
            return;
        }
        // A channel that ChannelManager already holds counts as followed, so no request is made
        // and no report is sent.
        Channel cachedChannel = ChannelManager.getInstance().findChannel(wemediaChannelId);
        if (cachedChannel != null) {
            if (stateListener != null) {
                stateListener.onFollowStateChanged(wemediaChannelId, false, true);
            }
            return;
        }
        if (stateListener != null) {
            stateListener.onFollowStateChanged(wemediaChannelId, true, false);
        }
        // The current group size is passed to addChannel, or 0 when the group list is null. A
        // group of 4 channels passes 4.
        List<Channel> list = ChannelManager.getInstance().getGroupChannels(refreshData.groupFromId);
        final String capturedId = wemediaChannelId;
        ChannelManager.getInstance().addChannel(refreshData.groupFromId,
                weMediaChannel,
                "wemediaFeed",
                list != null ? list.size() : 0,
                new ChannelManager.ChannelFollowCallback() {
            @Override
            public void onResult(int res, Channel channel) {
                if (stateListener != null) {
                    // Only res 0 counts as success, so the third argument is true only then.
                    stateListener.onFollowStateChanged(capturedId, false, res == 0);
                }
            }
        });
        // Card types are tested in this order, so a WemediaTopChannelCard gets 720 before the
        // Channel test. A Channel gets 710 and also dispatches an ActionReporter event with the
        // impression and card ids.
        int to;
        if (card instanceof WemediaTopChannelCard) {
            to = 720;
        } else if (card instanceof Channel) {
            to = 710;

            ActionReporter reporter = new ActionReporter(null);
            reporter.setChannels(new String[]{weMediaChannel.fromId}, refreshData.channel.fromId, impressionId, cardId);
            reporter.dispatch();
        } else {
            // Reaching here with a channel means the card passed the BookButtonCard test at the
            // top, so the cast holds. It gets 709 when the book button shows, else 118.
            to = ((BookButtonCard) card).showBookButtuon() ? 709 : 118;
        }
        // The report does not depend on the add's result. The channel id falls back to fromId when
        // id is empty.
        new UserActionReporter.ActionBuilder(301)
                .setPage(pageSource)
                .setCard(to)
                .setChannelFromId(weMediaChannel.fromId)
                .setChannelName(weMediaChannel.name)
                .setChannelId(TextUtils.isEmpty(weMediaChannel.id) ? weMediaChannel.fromId : weMediaChannel.id)
                .addContextString("position", String.valueOf(position))
                .addContextString("focus", ChannelManager.getInstance().isFocusEnabled() ? "True" : "False")
                .send();
    }

    /**
     * Mirrors onFollowAction with the last argument inverted. A missing channel or an empty id
     * reports (null,false,true). A channel absent from ChannelManager reports (id,false,false) and
     * returns. Otherwise (id,true,true) is sent before the delete and (id,false,res!=0) after it,
     * so a failed delete leaves the last argument true.
     */
    @Override
    public void onUnfollowAction(int position, WeMediaCallbacks.WeMediaAdapterListener.StateListener stateListener) {
        String cachedChannelId;
        Channel unfollowedWechatChannel = null;
        if (card instanceof BookButtonCard) {
            unfollowedWechatChannel = ((WeMediaSource) card).getWeMediaChannel();
        } else if (card instanceof Channel) {
            unfollowedWechatChannel = (Channel) card;
        }
        if (unfollowedWechatChannel == null) {
            if (stateListener != null) {
                stateListener.onFollowStateChanged(null, false, true);
            }
            return;
        }
        if (TextUtils.isEmpty(unfollowedWechatChannel.fromId)) {
            cachedChannelId = unfollowedWechatChannel.id;
        } else {
            cachedChannelId = unfollowedWechatChannel.fromId;
        }
        if (TextUtils.isEmpty(cachedChannelId)) {
            if (stateListener != null) {
                stateListener.onFollowStateChanged(null, false, true);
            }
            return;
        }
        // Only a cached channel can be deleted. The cached instance, not the card's channel, is
        // passed to deleteChannel.
        Channel cachedWechatChannel = ChannelManager.getInstance().findChannel(cachedChannelId);
        if (cachedWechatChannel == null) {
            if (stateListener != null) {
                stateListener.onFollowStateChanged(cachedChannelId, false, false);
            }
            return;
        }
        if (stateListener != null) {
            stateListener.onFollowStateChanged(cachedChannelId, true, true);
        }
        ChannelManager.getInstance().getGroupChannels(refreshData.groupFromId);
        final String capturedId = cachedChannelId;
        ChannelManager.getInstance().deleteChannel(cachedWechatChannel, new ChannelManager.ChannelDeleteCallback() {
            @Override
            public void onResult(int res) {
                if (stateListener != null) {
                    stateListener.onFollowStateChanged(capturedId, false, res != 0);
                }
            }
        });

        // The card code is chosen exactly as in onFollowAction; this report uses action 304.
        int toType;
        if (card instanceof WemediaTopChannelCard) {
            toType = 720;
        } else if (card instanceof Channel) {
            toType = 710;

            ActionReporter reporter = new ActionReporter(null);
            reporter.setChannels(new String[]{unfollowedWechatChannel.fromId}, refreshData.channel.fromId, impressionId, cardId);
            reporter.dispatch();

        } else {
            toType = ((BookButtonCard) card).showBookButtuon() ? 709 : 118;
        }
        new UserActionReporter.ActionBuilder(304)
                .setPage(pageSource)
                .setCard(toType)
                .setChannelFromId(unfollowedWechatChannel.fromId)
                .setChannelName(unfollowedWechatChannel.name)
                .setChannelId(TextUtils.isEmpty(unfollowedWechatChannel.id) ? unfollowedWechatChannel.fromId : unfollowedWechatChannel.id)
                .addContextString("position", String.valueOf(position))
                .addContextString("focus", ChannelManager.getInstance().isFocusEnabled() ? "True" : "False")
                .send();
    }

    @Override
    public void onRefresh() {
        // When no View can be resolved from the view field, nothing is launched and nothing is
        // reported.
        final View view = getView();
        if (view != null) {
            DiscoverUtils.launchDiscover(view.getContext());
            new UserActionReporter.ActionBuilder(501)
                    .setPage(88)
                    .setCard(63)
                    .setGroupFromId(CommonBusinessModule.getInstance().channelId)
                    .setGroupId(CommonBusinessModule.getInstance().appId)
                    .setChannelFromId(refreshData.channel.fromId)
                    .setChannelId(refreshData.channel.id)
                    .send();
        }
    }

    @Override
    public void onLoadMore() {
        final View view = getView();
        if (view != null) {
            // The cast requires the view to sit in an Activity context.
            Activity context = (Activity) view.getContext();
            // Inside the home activity, the follow tab is selected when it exists, else the
            // followed list opens. Any other activity launches the group screen instead.
            if (context instanceof NavibarHomeActivity) {
                if (BottomTabManager.getInstance().hasFollowTab()) {
                    ((NavibarHomeActivity) context).switchToBottomTabWith(BottomTabType.FOLLOW);
                } else {
                    MyFollowedActivity.launchActivity(context, UserIdProvider.getUserId(), false, false);
                }
            } else {
                NavibarHomeActivity.launchWellaTroHaoGroup((Activity) view.getContext());
            }
            new UserActionReporter.ActionBuilder(801)
                    .setPage(88)
                    .setCard(708)
                    .send();
        }

    }

    /**
     * Opens the profile of the card's channel by its fromId. Does nothing when the card yields no
     * channel or no View resolves.
     */
    @Override
    public void onPositionChanged(int position) {
        Channel weMediaChannel = null;
        if (card instanceof BookButtonCard) {
            weMediaChannel = ((WeMediaSource) card).getWeMediaChannel();
        } else if (card instanceof Channel) {
            weMediaChannel = (Channel) card;
        }
        if (weMediaChannel != null) {
            final View view = getView();
            if (view != null) {
                // reset runs before setSourcePage, so the source page set here is the one in place
                // when the profile opens.
                AppInfoManager.getInstance().reset();
                AppInfoManager.getInstance().setSourcePage("wemedia_feed");

                ProfileFeedActivityV2.launchActivity(view.getContext(), weMediaChannel.fromId);

                int to;
                if (card instanceof WemediaTopChannelCard) {
                    to = 720;
                } else if (card instanceof Channel) {
                    to = 710;

                    ActionReporter reporter = new ActionReporter(null);
                    reporter.setChannel(weMediaChannel.fromId, refreshData.channel.fromId, impressionId, cardId);
                    reporter.dispatch();
                } else {
                    // Unlike the follow actions, a WeiboCelebrityCard without the book button gets
                    // 98 instead of 118.
                    to = ((BookButtonCard) card).showBookButtuon() ? 709
                            : card instanceof WeiboCelebrityCard ? 98 : 118;
                }
                new UserActionReporter.ActionBuilder(300)
                        .setChannelId(weMediaChannel.id)
                        .setChannelFromId(weMediaChannel.fromId)
                        .setPage(pageSource)
                        .setChannelName(weMediaChannel.name)
                        .setCard(to)
                        .addContextString("position", String.valueOf(position))
                        .send();
            }
        }
    }

    /**
     * Marks the card visited, opens it in NewsActivity with a page type chosen by card class,
     * reports action 26, then notifies listener.
     */
    public void openArticle() {
        if (card instanceof Card) {
            Card mainCard = (Card) card;
            final View view = getView();
            if (view != null) {
                BookShelfPrefs.getInstance().markVisited(mainCard.cType, mainCard.id);
                // Card classes not listed below keep the News page type.
                Card.PageType pageType = Card.PageType.News;
                if (mainCard instanceof WeMediaNews) {
                    pageType = Card.PageType.News;
                } else if (mainCard instanceof WeMeidaVideoCard) {
                    pageType = Card.PageType.Video;
                } else if (mainCard instanceof WeMediaPictureGalleryCard) {
                    pageType = Card.PageType.PictureGallery;
                } else if (mainCard instanceof WeMediaJokeCard) {
                    pageType = Card.PageType.Joke;
                    int joke = ((WeMediaJokeCard) mainCard).displayType;
                } else if (mainCard instanceof WeiboCelebrityCard) {
                    pageType = Card.PageType.News;
                    int jokeType = ((WeiboCelebrityCard) mainCard).displayType;
                }
                NewsActivity.launch(new NewsIntentBuilder(view.getContext())
                        .setCard(mainCard)
                        .setSourceType(32)
                        .setPageType(pageType)
                        .build());

                // Card code is 709 when the book button shows, else 98 for a WeiboCelebrityCard,
                // else 0.
                int to = ((BookButtonCard) mainCard).showBookButtuon() ? 709 :
                        mainCard instanceof WeiboCelebrityCard ? 98 : 0;
                new UserActionReporter.ActionBuilder(26)
                        .setDocId(mainCard.id)
                        .setChannelFromId(mainCard.channelFromId)
                        .setChannelId(mainCard.channelId)
                        .setGroupFromId(mainCard.groupFromId)
                        .setGroupId(mainCard.groupId)
                        .setPage(88)
                        .setCard(to)
                        .send();

                // listener is called only after the article has been launched and the report sent.
                if (listener != null) {
                    listener.onDone();
                }
            }
        }
    }

    /**
     * Reports the current state without any request: (fromId,false,true) when ChannelManager finds
     * the channel's fromId, otherwise (fromId,false,false). Unlike the follow actions, the lookup
     * uses fromId with no fallback to id.
     */
    @Override
    public void setStateListener(WeMediaCallbacks.WeMediaAdapterListener.StateListener stateListener) {

        Channel unfollowedWechatChannel = null;
        if (card instanceof BookButtonCard) {
            unfollowedWechatChannel = ((WeMediaSource) card).getWeMediaChannel();
        } else if (card instanceof Channel) {
            unfollowedWechatChannel = (Channel) card;
        }
        if (unfollowedWechatChannel == null) {
            if (stateListener != null) {
                stateListener.onFollowStateChanged(null, false, false);
            }
            return;
        }
        String fromId = unfollowedWechatChannel.fromId;
        Channel cachedWechatChannel = ChannelManager.getInstance().findChannel(fromId);
        if (stateListener != null) {
            stateListener.onFollowStateChanged(fromId, false, cachedWechatChannel != null);
        }
    }

    public void openImageViewer() {
        if (card instanceof Card) {
            Card mainCard = (Card) card;
            final View view = getView();
            if (view != null) {
                // Launches the slide viewer with the card and its image field.
                SlideViewActivity.launchActivity(view.getContext(), mainCard.image, mainCard, 0, 0, 17);

                // Channel fields are added to the report only for BookButtonCard, whose channel
                // comes from WeMediaSource.
                if (card instanceof BookButtonCard) {
                    new UserActionReporter.ActionBuilder(3121)
                            .setPage(88)
                            .setCard(41)
                            .setDocId(mainCard.id)
                            .setChannelFromId(((WeMediaSource) mainCard).getWeMediaChannel().fromId)
                            .setChannelId(((WeMediaSource) mainCard).getWeMediaChannel().id)
                            .send();
                } else {
                    new UserActionReporter.ActionBuilder(3121)
                            .setPage(88)
                            .setCard(41)
                            .setDocId(mainCard.id)
                            .send();
                }
            }
        }
    }

    /**
     * Needs bind first, since the repository comes from provider and the source type from
     * refreshData.
     */
    public void playVideo(FeedbackInfo feedbackInfo) {
        if (card instanceof Card && getView() != null) {
            final Card mainCard = (Card) card;
            // The runner works on the io scheduler and delivers results on the main thread.
            VideoRequestRunner runner = new VideoRequestRunner(provider.getPresenter().getRepository(), Schedulers.io(),
                    AndroidSchedulers.mainThread());
            // feedbackInfo must be non-null. With a reason, the request carries the reason id and
            // text; without one, it carries the feedback doc id instead.
            if(feedbackInfo.hasReason()) {
                runner.execute(VideoRequestRunner.Request.newBuilder()
                        .setCard(mainCard)
                        .setChannelId(mainCard.channelId)
                        .setReasonId(feedbackInfo.getReasonId())
                        .setReasonText(feedbackInfo.getReasonText())
                        .setSourceType(refreshData.sourceType)
                        .build(), new CallbackObserver<>());
            }else{
                runner.execute(VideoRequestRunner.Request.newBuilder()
                        .setCard(mainCard)
                        .setChannelId(mainCard.channelId)
                        .setSourceType(refreshData.sourceType)
                        .setDocId(feedbackInfo.getDocId())
                        .build(), new CallbackObserver<>());
            }
            // Playback is reset right after the request is submitted, not when it completes.
            VideoManager.getInstance().resetPlayback();
        }
    }

    public void attachView(View view) {
        // provider is set only by bind, so bind must come first.
        provider.attachView(view);
    }

    @Override
    public void start() {
        // start and stop must be paired, since EventBus throws when an object is registered twice.
        // Registering also delivers any pending sticky CardUpdateEvent at once.
        EventBus.getDefault().register(this);
    }

    @Override
    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CardUpdateEvent event) {
        if (event != null) {
            // The sticky event is removed on arrival even when it does not match this card, so
            // subscribers registering later will not receive it.
            EventBus.getDefault().removeStickyEvent(event);
            // Only a WeiboCelebrityCard with the same doc id takes the new up and down flags and
            // counts. The view then redraws through onDataReady.
            if (card instanceof WeiboCelebrityCard && TextUtils.equals(event.getDocId(), ((Card) card).id)) {
                ((Card) card).isUp = event.isUp();
                ((Card) card).up = event.getUpCount();
                ((Card) card).isDown = event.isDown();
                ((Card) card).down = event.getDownCount();
                view.onDataReady();
            }
        }
    }

    @Nullable
    private View getView() {
        // view may itself be a View, or a ViewHolder implementing the presenter interface.
        // Anything else yields null, and callers skip their work.
        if (view instanceof View) {
            return (View) view;
        } else if (view instanceof RecyclerView.ViewHolder) {
            return ((RecyclerView.ViewHolder) view).itemView;
        }
        return null;
    }
}
