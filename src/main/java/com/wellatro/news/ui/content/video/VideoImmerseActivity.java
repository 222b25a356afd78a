/*
 * Builds the full-screen video list in code. onCreate first turns a bare "docid" extra into a
 * VideoLiveCard. VideoImmerseModule, given the intent, then backs five providers from which the
 * factory makes the presenter, which ImmersePresenterInjector stores in mPresenter. Last, a
 * NewsRecyclerViewV2 and its adapter are wired into a RefreshView, whose pull and list-end
 * callbacks call the presenter's refreshList and loadMoreList. The lifecycle callbacks keep the
 * shared VideoManager told which activity is in front, and onDestroy stops playback and destroys
 * the presenter. createIntent and launchDefaultConfigActivity write the extras this screen's
 * intent carries.
 */
package com.wellatro.news.ui.content.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.list.CrashCatcherLinearLayoutManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.thor.presentation.RefreshView;
import com.wellatro.video.VideoManager;

import java.util.ArrayList;

import javax.inject.Provider;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.BaseCardFeedPresenter;
import unnamed.BaseLoadPresenter;
import unnamed.BaseRefreshPresenter;
import unnamed.CardListResult2;
import unnamed.ImmersePresenterInjector;
import unnamed.RepositoryListModel;
import unnamed.StoreDrainUseCase;
import unnamed.StoreResetUseCase;
import unnamed.VideoCardRequest;
import unnamed.VideoImmerseAdapter;
import unnamed.VideoImmerseModule;
import unnamed.VideoImmersePresenterFactory;
import unnamed.VideoLiveCardRepository;

/**
 * The full-screen video list, opened on a video card, a doc or a channel: the videos its presenter
 * (made by VideoImmerseModule from the intent) loads, in a list its items play in; the list's end
 * loads the videos after them.
 */
public class VideoImmerseActivity extends HipuBaseAppCompatActivity
        implements VideoImmerseContract.View, VideoImmerseContract.OnItemActionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A video opened by its doc alone (a hot topic, a message, a push) is fetched by that doc.
        if (intent.getSerializableExtra("card") == null && intent.getStringExtra("docid") != null) {
            // The card holds only the docid. It is put back into the intent before
            // VideoImmerseModule is built, because the module is given getIntent(), the same
            // Intent object, and so sees this card.
            VideoLiveCard card = new VideoLiveCard();
            card.docid = intent.getStringExtra("docid");
            intent.putExtra("card", card);
        }
        // Every provider below hands this one repository instance to the module, so the loader,
        // the source, both use cases and the request loader are all created over the same
        // repository.
        final VideoLiveCardRepository repository = new VideoLiveCardRepository(new RepositoryListModel());
        final VideoImmerseModule module = new VideoImmerseModule(this, getIntent());
        // Both schedulers go to the module with each provider that takes them. Which work runs on
        // which scheduler is left to the module.
        final Scheduler io = Schedulers.io();
        final Scheduler main = AndroidSchedulers.mainThread();
        // Each Provider calls the module only when its get() is called, so creation is left to the
        // factory. The factory's result is injected into mPresenter, and that must happen here
        // because the adapter and the refresh view below use mPresenter.
        ImmersePresenterInjector.injectPresenter(this, new VideoImmersePresenterFactory(module,
                new Provider<BaseLoadPresenter<Card, VideoCardRequest, CardListResult2<Card>>>() {
                    @Override
                    public BaseLoadPresenter<Card, VideoCardRequest, CardListResult2<Card>> get() {
                        return module.createCardLoader(repository, io, main);
                    }
                },
                new Provider<BaseRefreshPresenter<Card, VideoCardRequest, CardListResult2<Card>>>() {
                    @Override
                    public BaseRefreshPresenter<Card, VideoCardRequest, CardListResult2<Card>> get() {
                        return module.createCardSource(repository, io, main);
                    }
                },
                new Provider<StoreResetUseCase>() {
                    @Override
                    public StoreResetUseCase get() {
                        return module.createSessionHelper(repository, main);
                    }
                },
                new Provider<StoreDrainUseCase>() {
                    @Override
                    public StoreDrainUseCase get() {
                        return module.createSessionCache(repository, main);
                    }
                },
                new Provider<BaseCardFeedPresenter>() {
                    @Override
                    public BaseCardFeedPresenter get() {
                        return module.createRequestLoader(repository, io, main);
                    }
                }).get());
        // The channel extra may be absent, for example when the screen is opened by doc alone.
        // Then an empty Channel stands in, so the ChannelData builder is never handed null.
        Channel channel = (Channel) getIntent().getSerializableExtra("channel");
        // The adapter starts with an empty list. The refresh view, given this same adapter below,
        // is what the presenter reports results to.
        VideoImmerseAdapter adapter = new VideoImmerseAdapter(new ArrayList<Object>(), this, mPresenter,
                RefreshData.fromChannelData(ChannelData.newBuilder().setChannel(channel != null ? channel : new Channel()).build()));
        NewsRecyclerViewV2 listView = new NewsRecyclerViewV2(this);
        listView.setNewsLayoutManager(new CrashCatcherLinearLayoutManager(this));
        listView.setNewsAdapter(adapter);
        // The refresh view wraps the list and becomes the whole content view. Its refresh and
        // load-more callbacks are the only paths from the user to the presenter's loads.
        RefreshView<Card> refreshView = new RefreshView<>(this);
        refreshView.setListView(listView);
        refreshView.setAdapter(adapter);
        refreshView.setOnLoadListener(new RefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                mPresenter.refreshList();
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadMoreList();
            }
        });
        setContentView(refreshView);
        setToolbarTitle(getString(R.string.video_immerse_title));
        // The refresh view is set before create and loadFirstPage. VideoImmerseBasePresenter drops
        // any result that arrives while no refresh view is set, so the first page would be lost
        // otherwise.
        mPresenter.setRefreshView(refreshView);
        mPresenter.create();
        mPresenter.loadFirstPage();
    }

    @Override
    public Context context() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // VideoManager is a single shared instance, so each lifecycle step tells it which activity
        // the step belongs to.
        VideoManager.getInstance().onActivityResumed(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        VideoManager.getInstance().onActivityPaused(this);
    }

    @Override
    protected void onDestroy() {
        // Playback stops before the activity is unregistered from VideoManager and before the
        // presenter is destroyed. super.onDestroy runs last.
        VideoManager.getInstance().stopPlayback();
        VideoManager.getInstance().onActivityDestroyed(this);
        // In VideoImmerseBasePresenter, destroy disposes both the card loader and the card source,
        // which ends their pending loads.
        mPresenter.destroy();
        super.onDestroy();
    }

    /**
     * Set by ImmersePresenterInjector.
     */
    public VideoImmerseContract.Presenter mPresenter;

    /**
     * @param channel    the channel the videos come from, or null
     * @param cards      the videos
     * @param index      the video shown first
     * @param sourceId   the doc the videos were opened from
     * @param sourceName the name of that source
     * @param sourceType where it was opened from
     */
    public static Intent createIntent(Activity activity, Channel channel, ArrayList<Card> cards, int index,
                                      String sourceId, String sourceName, int sourceType) {
        // Only builds the intent; the caller starts it. "cards" and "index" carry the list and the
        // video to show first.
        Intent intent = new Intent(activity, VideoImmerseActivity.class);
        intent.putExtra("channel", channel);
        intent.putExtra("cards", cards);
        intent.putExtra("index", index);
        intent.putExtra("source_id", sourceId);
        intent.putExtra("source_name", sourceName);
        intent.putExtra("source_type", sourceType);
        return intent;
    }

    /**
     * Opens the videos of channel with the default settings.
     *
     * @param fromHot true when opened from the hot list
     * @param extras  further arguments, or null
     */
    public static void launchDefaultConfigActivity(Activity activity, Channel channel, int sourceType,
                                                   boolean fromHot, Bundle extras, int pageType) {
        // Unlike createIntent, this starts the screen at once, from the given activity.
        Intent intent = new Intent(activity, VideoImmerseActivity.class);
        intent.putExtra("channel", channel);
        intent.putExtra("source_type", sourceType);
        intent.putExtra("fromhot", fromHot);
        intent.putExtra("page_type", pageType);
        // extras are added after the named extras, so a key they share wins. For example, extras
        // holding "page_type" = 2 replace the pageType argument.
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }

    /**
     * Starts intent from context, as a new task when context is not an activity.
     */
    private static void start(Context context, Intent intent) {
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK on Android, so the flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
