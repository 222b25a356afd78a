/*
 * Shows a refreshable list of cards for one keyword. newInstance stores the KeywordData in the
 * fragment arguments. onCreateView builds the injection component from that data, which fills the
 * adapter, presenter and empty-view fields. It then wires the presenter to this view, the
 * listener, the adapter and the empty view before the base list fragment builds its layout. The
 * base class reaches these objects through getRefreshPresenter, getAdapter and getRefreshListView,
 * and it reports refresh timing back through reportRefreshDuration.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.IKeywordChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordData;
import com.wellatro.refreshlayout.RefreshState;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshView;

public class KeywordChannelFragment extends BaseListFragment<Card>
        implements IKeywordChannelPresenter.ChannelView, RefreshView.OnForceRefreshCompleteListener {


    /**
     * Set by KeywordChannelInjector during inject in onCreateView; this field and the two below
     * are null until then.
     */
    NewsAdapter adapter;
    KeywordChannelPresenter channelPresenter;
    ScrollableList emptyPresenter;


    /**
     * Must be set through setKeywordListener before onCreateView, because this class hands it to
     * the presenter only there; setting it later does not reach the presenter.
     */
    private KeywordChannelPresenter.KeywordListener keywordListener;

    public static KeywordChannelFragment newInstance(KeywordData keywordData) {
        KeywordChannelFragment fragment = new KeywordChannelFragment();
        Bundle args = new Bundle();
        // getKeywordData reads the data back under this same key.
        args.putSerializable("keyword_data", keywordData);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        KeywordPresenterConfig config = new KeywordPresenterConfig(getContext(), getKeywordData());

        // Injection has to run before the presenter calls below and before super.onCreateView,
        // because the getters here return the injected fields.
        KeywordChannelComponent.builder()
                .presenterConfig(config)
                .build()
                .inject(this);

        channelPresenter.setKeywordListener(keywordListener);
        channelPresenter.setView(this);
        channelPresenter.setAdapter(adapter);
        channelPresenter.setEmptyViewPresenter(emptyPresenter);

        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Registered once the base view exists, so that this fragment receives force-refresh
        // completion callbacks.
        refreshView.setOnForceRefreshCompleteListener(this);
        return view;
    }

    @Override
    public IRefreshPagePresenter<Card> getRefreshPresenter() {
        return channelPresenter;
    }

    @Override
    public EmptyViewHelper getRefreshListView() {
        return emptyPresenter;
    }

    @Override
    public AdapterInterface<Card> getAdapter() {
        // Links the adapter to the presenter again each time the adapter is requested.
        adapter.setPresenter(channelPresenter);
        return adapter;
    }


    @Override
    protected void onRefresh() {
        channelPresenter.refresh();
    }

    @Override
    public boolean isCacheEnabled() {
        return false;
    }

    @Override
    public IRefreshEmptyViewPresenter.EmptyView createEmptyView() {
        IRefreshEmptyViewPresenter.EmptyView emptyView = super.createEmptyView();
        // Replaces the default error text of the empty view with the channel-empty string.
        emptyView.setErrorStr(getResources().getString(R.string.empty_chn_news));
        return emptyView;
    }

    public void setKeywordListener(KeywordChannelPresenter.KeywordListener keywordListener) {
        this.keywordListener = keywordListener;
    }

    public KeywordData getKeywordData() {
        // If the fragment was not created through newInstance, getArguments returns null and this
        // line throws a NullPointerException.
        return (KeywordData) getArguments().getSerializable("keyword_data");
    }

    @Override
    public Context context() {
        // Returns null while the fragment is not attached to an activity.
        return getActivity();
    }


    /**
     * No handling is needed for these refresh state changes; this method and the next two are
     * empty.
     */
    @Override
    public void onStateChanged(boolean portraitMode, RefreshState from, RefreshState to) {

    }

    @Override
    public void onHeaderStateChanged(boolean portraitMode, RefreshState from, RefreshState to) {

    }

    @Override
    public void onFooterStateChanged(boolean portraitMode, RefreshState from, RefreshState to) {

    }

    @Override
    public void reportRefreshDuration(long totalTime, boolean success) {
        String isSuccess = "fail";
        if (success) {
            isSuccess = "success";
        }
        // Durations fall into buckets with inclusive upper bounds. For example, 450 with success
        // true is tracked as success_refresh_duration_3 with duration_300~600. Zero, negative
        // values and anything over 20000 all land in the final duration_20000~ bucket.
        if (totalTime > 0 && totalTime <= 300) {
            Analytics.track(null, "keywordRefreshDuration", isSuccess + "_refresh_duration_3", "duration_0~300");
        } else if (totalTime > 300 && totalTime <= 600) {
            Analytics.track(null, "keywordRefreshDuration", isSuccess + "_refresh_duration_3", "duration_300~600");
        } else if (totalTime > 600 && totalTime <= 1000) {
            Analytics.track(null, "keywordRefreshDuration", isSuccess + "_refresh_duration_3", "duration_600~1000");
        } else if (totalTime > 1000 && totalTime <= 2000) {
            Analytics.track(null, "keywordRefreshDuration", isSuccess + "_refresh_duration_3", "duration_1000~2000");
        } else if (totalTime > 2000 && totalTime <= 5000) {
            Analytics.track(null, "keywordRefreshDuration", isSuccess + "_refresh_duration_3", "duration_2000~5000");
        } else if (totalTime > 5000 && totalTime <= 10000) {
            Analytics.track(null, "keywordRefreshDuration", isSuccess + "_refresh_duration_3", "duration_5000~10000");
        } else if (totalTime > 10000 && totalTime <= 20000) {
            Analytics.track(null, "keywordRefreshDuration", isSuccess + "_refresh_duration_3", "duration_10000~20000");
        } else {
            Analytics.track(null, "keywordRefreshDuration", isSuccess + "_refresh_duration_3", "duration_20000~");
        }
    }
}
