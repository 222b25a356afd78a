/*
 * Channel fragment that shows a card list with a record-video button and reacts to bus events that
 * ask it to scroll. onCreateView injects the presenter through getChannelName(), builds the base
 * view, binds the button and registers on the default EventBus; onDetach unregisters. A scroll
 * request arriving as an IndexedTextEvent is applied at once if the fragment is visible, otherwise
 * it is parked in pendingEvent and replayed on onResume. Loaded cards replace the adapter data,
 * and load errors switch on the error state.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.plugin.ugc.CommonUgcReceiverActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishou.KuaiShouChannelPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 快手快频道对应的 Fragment
 */
public class KuaiShouChannelFragment extends BaseNormalChannelFragment {

    /**
     * Set in bindRecordVideoView. It stays null in a subclass that overrides that method without
     * binding anything.
     */
    @Nullable
    private View recordVideoView;
    /**
     * Holds at most one parked scroll request. A newer request replaces it, and it is cleared once
     * applied.
     */
    @Nullable
    private IndexedTextEvent pendingEvent;

    /**
     * The channel data travels in the arguments bundle built by newArguments and set on the
     * fragment.
     */
    public static KuaiShouChannelFragment newInstance(ChannelData channelData) {
        KuaiShouChannelFragment fragment = new KuaiShouChannelFragment();
        Bundle bundle = newArguments(channelData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run before super.onCreateView. It attaches the injector and so fills presenter,
        // which the base class then casts and uses.
        getChannelName();

        View view = super.onCreateView(inflater, container, savedInstanceState);
        bindRecordVideoView(view);
        // The isRegistered check matters because onCreateView can run again after the view is
        // destroyed while the fragment is still registered. Registering the same subscriber twice
        // makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return view;
    }

    protected void bindRecordVideoView(View view) {
        recordVideoView = view.findViewById(R.id.kuai_shou_channel_fragment_record_video_image_view);
        // The button is shown only on API 21 (Lollipop) and above; older devices hide it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            recordVideoView.setVisibility(View.VISIBLE);
            recordVideoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NBSActionInstrumentation enter and exit calls bracket the handler, so each
                    // return path calls onClickEventExit before leaving.
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Only 1 click action per 1s, firmly.
                    if (TimeUtils.isFastClick(1000L)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }

                    // Starts UGC capture with CommonUgcReceiverActivity as the receiver. If the
                    // host activity is a PageEnumProvider, it then reports action code 4000 with
                    // that page id and this channel's fromId.
                    new UgcCaptureLauncher.UgcCaptureBuilder(getActivity(), CommonUgcReceiverActivity.class).start();

                    if (getActivity() instanceof PageEnumProvider) {
                        new UserActionReporter.ActionBuilder(4000)
                                .setPage(((PageEnumProvider) getActivity()).getPageEnumId())
                                .setChannelFromId(getChannelData().channel.fromId).send();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            recordVideoView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replays a parked scroll request. With nothing parked the call does nothing. If the
        // fragment is still hidden, the request stays parked.
        handlePendingEvent(pendingEvent);
    }

    @Override
    protected void onVisibleToUser() {
        super.onVisibleToUser();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Returns nothing. It builds the theme-and-KuaiShou component for this channel, attaches this
     * fragment to it, and registers the fragment as the presenter's update listener. Subclasses
     * override it to inject through another component.
     */
    protected void getChannelName() {
        ChannelData channelData = getChannelData();
        NetworkServiceFacade.getInstance().
                themeAndKuaiShouChannelComponent(new ChannelModule(getContext(), channelData)).attach(this);

        ((BaseNormalChannelPresenter) presenter).setUpdateListener(this);
    }

    /**
     * Clears the loading, error and empty states, then replaces the adapter's list with
     * cardList.cards. When scrollToTop is true, it smoothly scrolls back to position 0.
     */
    @Override
    public void onCardsLoaded(CardListResult2<Card> cardList, boolean scrollToTop) {
        refreshView.hideLoading();
        refreshView.hideError();
        refreshView.hideEmpty();
        adapter.setData(cardList.cards, false);
        if (scrollToTop) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * Runs in this order: hide loading, show the error for throwable, then call showContent.
     */
    @Override
    public void onLoadError(Throwable throwable) {
        refreshView.hideLoading();
        refreshView.showError(throwable);
        refreshView.showContent();
    }

    /**
     * Applies the request now if the fragment is visible: it scrolls to the index and clears
     * pendingEvent. If the fragment is hidden, it parks the request. A null argument leaves
     * pendingEvent as it was. Example: an event with index 3 arrives while hidden and is parked;
     * onResume while visible then scrolls to 3.
     */
    private void handlePendingEvent(@Nullable IndexedTextEvent indexedTextEvent) {
        if (isVisibleToUser() && null != indexedTextEvent) {
            ((KuaiShouChannelPresenter) presenter).scrollTo(indexedTextEvent.index);
            pendingEvent = null;
        } else if (null != indexedTextEvent) {
            pendingEvent = indexedTextEvent;
        }
    }

    /**
     * Runs on the main thread for each IBaseEvent posted to the default bus. Only IndexedTextEvent
     * and IndexEvent are handled; any other event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(IBaseEvent event) {
        if (event instanceof IndexedTextEvent) {
            handlePendingEvent((IndexedTextEvent) event);
            // Removes the sticky copy once it is consumed, so no later sticky subscriber receives
            // the same scroll request.
            EventBus.getDefault().removeStickyEvent(event);
        } else if (event instanceof IndexEvent) {
            // An IndexEvent only records a refresh position on the presenter. It is skipped while
            // presenter is null.
            if (null != presenter) {
                ((KuaiShouChannelPresenter) presenter).setRefreshPosition(((IndexEvent) event).index);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Because unregistering happens only here, the fragment keeps receiving events between
        // view teardown and re-creation.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The layout must contain the record-video image view, because bindRecordVideoView looks it up
     * and uses it without a null check.
     */
    @Override
    public int getLayoutId() {
        return R.layout.layout_kuai_shou_channel_fragment;
    }

}
