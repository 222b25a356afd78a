/*
 * Picks and drives the toolbar of a content page. show maps a numeric style to a ToolbarController
 * implementation, creating it only when the style changes, then binds a content item and card
 * after refreshing their subscription flags from ChannelManager. The presenter observes the host
 * activity's lifecycle, so it is registered on the event bus from ON_CREATE to ON_DESTROY. It
 * reacts to follow-state, toolbar-style and play-state events, matching the latter two against the
 * activity's hash code. ContentCardBinder turns a card's JSON into a style plus an item, taken
 * from a chosen bottom channel or a related media entry. resume, pause and stop forward to the
 * current controller's address-bar calls.
 */
package com.wellatro.news.ui.content.toolbar;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.event.IBaseEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BlankToolbarView;
import unnamed.BubbleToolbarView;
import unnamed.CardChannelController;
import unnamed.ChannelData2;
import unnamed.ChannelManager;
import unnamed.ChannelMediaItem;
import unnamed.CommonBusinessModule;
import unnamed.ContentBaseFragment;
import unnamed.ContentItem;
import unnamed.FollowStateEvent;
import unnamed.GlobalDataCache;
import unnamed.NewsItem;
import unnamed.NewsToolbarPresenter;
import unnamed.PictureGalleryToolbarView;
import unnamed.PlayStateEvent;
import unnamed.TitleToolbarView;
import unnamed.ToolbarController;
import unnamed.ToolbarStyleEvent;
import unnamed.ToolbarWebCardView;
import unnamed.UserActionReporter;
import unnamed.WebToolbarView;
import unnamed.WeMediaGalleryToolbarView;
import unnamed.WeMediaToolbarView;

public class ContentViewToolBarPresenter implements LifecycleObserver {
    /**
     * The constructor reads host.getActivity().getLifecycle(), so the host must already be
     * attached to an activity.
     */
    private final ContentBaseFragment host;
    /**
     * -1 means no style chosen yet, so the first setStyle always reaches the switch.
     */
    private int style = -1;
    /**
     * Null until setStyle meets a style listed in its switch.
     */
    private ToolbarController toolbarHandler;
    private ContentItem content;
    private Card card;
    /**
     * Muted flag of the latest fullscreen PlayStateEvent; it is read only when a non-fullscreen,
     * unmuted event arrives.
     */
    private boolean lastSubscribeState;

    public ContentViewToolBarPresenter(ContentBaseFragment host) {
        this.host = host;
        // A lifecycle observer added late is first brought up to the current state, so the
        // ON_CREATE handler (event bus registration) still runs.
        host.getActivity().getLifecycle().addObserver(this);
    }

    /**
     * Writes the current subscription state into the item itself: news.news.flag for NewsItem,
     * subscribed for ChannelMediaItem; other item types are left alone.
     */
    private static void prepareContent(ContentItem item) {
        if (item instanceof NewsItem) {
            NewsItem news = (NewsItem) item;
            boolean subscribed = ChannelManager.getInstance().isChannelDataSubscribed(news.news);
            news.news.flag = subscribed;
        } else if (item instanceof ChannelMediaItem) {
            ChannelMediaItem mediaItem = (ChannelMediaItem) item;
            mediaItem.subscribed = isChannelSubscribed(mediaItem);
        }
    }

    /**
     * Returns false for every item that is not a ChannelMediaItem, so NewsItem content counts as
     * unsubscribed in the play-state handling.
     */
    private static boolean isChannelSubscribed(ContentItem item) {
        if (!(item instanceof ChannelMediaItem)) {
            return false;
        }
        ChannelMediaItem mediaItem = (ChannelMediaItem) item;
        return ChannelManager.getInstance().isSubscribed(mediaItem.toChannel());
    }

    public void show(int style, ContentItem item, Card card) {
        // The style is set first so that bindContent binds to the controller of the new style.
        setStyle(style);
        bindContent(item, card);
    }

    private void setStyle(int style) {
        // Repeating the current style keeps the existing controller instance and its state.
        if (this.style != style) {
            if (style == 0) {
                throw new IllegalArgumentException("News Style is not supported, please check your argument");
            }
            switch (style) {
                case 1:
                    toolbarHandler = new WeMediaGalleryToolbarView(host);
                    break;
                case 3:
                    toolbarHandler = new ToolbarWebCardView(host);
                    break;
                case 4:
                    toolbarHandler = new BlankToolbarView(host);
                    break;
                case 5:
                    toolbarHandler = new WebToolbarView(host);
                    break;
                case 6:
                    toolbarHandler = new NewsToolbarPresenter(host);
                    break;
                case 7:
                    toolbarHandler = new WeMediaToolbarView(host);
                    break;
                case 8:
                    toolbarHandler = new TitleToolbarView(host);
                    break;
                case 9:
                    toolbarHandler = new PictureGalleryToolbarView(host);
                    break;
                case 10:
                    // Only the bubble view receives a back reference to this presenter.
                    toolbarHandler = new BubbleToolbarView(host, this);
                    break;
            }
            // The style is recorded even when no case matched (e.g. 2), leaving the previous
            // controller, possibly null, in place.
            this.style = style;
        }
    }

    private void bindContent(ContentItem content, Card card) {
        this.content = content;
        this.card = card;
        // Null content is stored but nothing is bound, so the controller keeps showing its
        // previous item.
        if (content != null) {
            prepareContent(content);
            if (toolbarHandler != null) {
                toolbarHandler.bindItem(content);
                // A fresh CardChannelController is built on each bind, but only while the
                // controller reports isLoading.
                if (toolbarHandler.isLoading()) {
                    CardChannelController channelController =
                            new CardChannelController(host);
                    channelController.setItem(content, card);
                    channelController.setCallback(toolbarHandler, style);
                    toolbarHandler.setController(channelController);
                }
            }
        }
    }

    public void resume() {
        if (toolbarHandler != null) {
            toolbarHandler.showAddressBar();
        }
    }

    public void pause() {
        if (toolbarHandler != null) {
            toolbarHandler.hideAddressBar();
        }
    }

    public void stop() {
        if (toolbarHandler != null) {
            toolbarHandler.resetAddressBar();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private void onCreate() {
        // Registration lets the event bus deliver onEventMainThread on the main thread; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        // A follow change rebinds only if it concerns the current item, matched by channel name
        // for NewsItem and by fromId for ChannelMediaItem.
        if (event instanceof FollowStateEvent) {
            if (content == null) {
                return;
            }
            FollowStateEvent fe = (FollowStateEvent) event;
            if (content instanceof NewsItem) {
                NewsItem news = (NewsItem) content;
                if (TextUtils.equals(fe.getChannelName(), news.news.name)) {
                    news.news.flag = fe.isFollowed();
                    // bindContent re-runs prepareContent, which overwrites the flag just set with
                    // ChannelManager's view of the subscription.
                    bindContent(content, card);
                }
            } else if (content instanceof ChannelMediaItem) {
                ChannelMediaItem mediaItem = (ChannelMediaItem) content;
                if (TextUtils.equals(fe.getFromId(), mediaItem.fromId)) {
                    mediaItem.subscribed = fe.isFollowed();
                    bindContent(content, card);
                }
            }
        } else if (event instanceof ToolbarStyleEvent) {
            ToolbarStyleEvent be = (ToolbarStyleEvent) event;
            // Events from pages of other activities are ignored by comparing the activity hash
            // code.
            if (be.activityHash == host.getActivity().hashCode()) {
                // Style 4 swaps in the blank toolbar without binding new content; any other style
                // goes through ContentCardBinder, which may choose a different style.
                if (be.style == 4) {
                    setStyle(4);
                } else {
                    ContentCardBinder.dispatch(this, be.cardJson, be.card, be.canSubscribe, be.style);
                }
            }
        } else if (event instanceof PlayStateEvent) {
            if (toolbarHandler != null) {
                PlayStateEvent pe = (PlayStateEvent) event;
                if (pe.state == host.getActivity().hashCode()) {
                    // Fullscreen: muted rebinds visibility from the subscription state, unmuted
                    // releases, and the muted flag is remembered. Non-fullscreen: muted rebinds
                    // visibility, unmuted releases only if the last fullscreen event was unmuted
                    // or none was seen; after a muted fullscreen event, a later non-fullscreen
                    // unmuted one does nothing.
                    if (pe.fullscreen) {
                        if (pe.muted) {
                            if (content != null) {
                                toolbarHandler.onVisibilityChanged(isChannelSubscribed(content));
                            }
                        } else {
                            toolbarHandler.release();
                        }
                        lastSubscribeState = pe.muted;
                    } else if (pe.muted) {
                        if (content != null) {
                            toolbarHandler.onVisibilityChanged(isChannelSubscribed(content));
                        }
                    } else if (!lastSubscribeState) {
                        toolbarHandler.release();
                    }
                }
            }
        }
    }

    static class ContentCardBinder {

        static void dispatch(ContentViewToolBarPresenter presenter, JSONObject jsonCard, Card card, boolean canSub, int style) {
            Group group = GlobalDataCache.getInstance().getUserData().getGroupById(CommonBusinessModule.getInstance().appId);
            // Nothing is reported or shown unless the app's group exists, is docBookable and the
            // event allows subscribing.
            if (group != null && group.docBookable && canSub) {
                ChannelData2 bottomChannel = pickBottomChannel(jsonCard);
                if (bottomChannel != null) {
                    // Reports action 3002 with the chosen channel's id and the card id.
                    new UserActionReporter.ActionBuilder(3002).
                            setChannelFromId(bottomChannel.id).
                            setDocId(card.id).send();
                }

                JSONObject relatedJson = jsonCard.optJSONObject("related_wemedia");
                ChannelMediaItem related = null;
                if (relatedJson != null) {
                    related = ChannelMediaItem.parse(relatedJson);
                }
                // Style 1 becomes 1 or 9 depending on author_dtype; with no related_wemedia entry,
                // showStyle then shows nothing.
                if (style == 1) {
                    if ("yidianhao".equalsIgnoreCase(jsonCard.optString("author_dtype"))) {
                        showStyle(presenter, related, card, 1);
                    } else {
                        showStyle(presenter, related, card, 9);
                    }
                } else if (related != null && "yidianhao".equalsIgnoreCase(jsonCard.optString("author_dtype"))) {
                    showStyle(presenter, related, card, 7);
                } else {
                    // Fallback style 5 wraps the bottom channel in a NewsItem; without a channel,
                    // nothing is shown.
                    NewsItem news = bottomChannel != null ? new NewsItem(bottomChannel) : null;
                    showStyle(presenter, news, card, 5);
                }
            }
        }

        private static ChannelData2 pickBottomChannel(JSONObject jsonCard) {
            JSONArray bottomChannel = jsonCard.optJSONArray("bottom_channels");
            if (bottomChannel == null) {
                return null;
            }
            // Only the first four entries are considered: with six entries, indices 0 to 3 are
            // read.
            final int MAX = 4;
            int len = Math.min(bottomChannel.length(), MAX);
            List<ChannelData2> channels = new ArrayList<>(len);
            for (int i = 0; i < len; i++) {
                JSONObject json = bottomChannel.optJSONObject(i);
                if (json != null) {
                    ChannelData2 channel = ChannelData2.fromJson(json);
                    if (channel != null) {
                        // reset channel subscribe state by channel manager.
                        if (ChannelManager.getInstance().isSubscribed(channel.toChannel())) {
                            channel.flag = true;
                        }

                        // Media-type channels are dropped from the candidates, but any channel may
                        // still be rejected later by its id prefix.
                        if (!"media".equalsIgnoreCase(channel.type)) {
                            channels.add(channel);
                        }
                    }
                }
            }
            if (channels.isEmpty()) {
                return null;
            }
            // Priority: the first sticky channel, else the first unflagged channel that allows
            // subscribing, else the first candidate.
            ChannelData2 channel = null;
            for (ChannelData2 data2 : channels) {
                if (data2.sticky) {
                    channel = data2;
                    break;
                }
            }

            if (channel == null) {
                for (ChannelData2 entity : channels) {
                    if (!entity.flag && Channel.canSubscribe(entity.disableOp)) {
                        channel = entity;
                        break;
                    }
                }
            }

            if (channel == null) {
                channel = channels.get(0);
            }

            // The chosen channel is discarded, with no fallback to another candidate, if its
            // fromId or id starts with "m" or its type is media; e.g. a sticky channel with id
            // "m123" yields null even when other candidates exist.
            boolean isWeMedia = (!TextUtils.isEmpty(channel.fromId) && channel.fromId.startsWith("m"))
                    || "media".equalsIgnoreCase(channel.type) ||
                    (!TextUtils.isEmpty(channel.id) && channel.id.startsWith("m"));
            if (isWeMedia) {
                channel = null;
            }

            return channel;
        }

        private static void showStyle(ContentViewToolBarPresenter presenter, ContentItem item, Card card, int style) {
            if (presenter == null || item == null) {
                return;
            }
            if (item instanceof NewsItem) {
                // A NewsItem is shown only if its channel's disableOp allows subscribing;
                // otherwise the toolbar is left unchanged.
                if (Channel.canSubscribe(((NewsItem) item).news.disableOp)) {
                    presenter.show(style, item, card);
                }
            } else {
                if (item instanceof ChannelMediaItem) {
                    ChannelMediaItem mediaItem = (ChannelMediaItem) item;
                    // channelId is filled from the managed channel with the same fromId, and left
                    // unchanged if none is found.
                    Channel channel = ChannelManager.getInstance().getChannelByFromId(mediaItem.fromId);
                    if (channel != null) {
                        mediaItem.channelId = channel.id;
                    }
                }
                presenter.show(style, item, card);
            }
        }
    }
}
