/*
 * Shows the server's theme list in a vertical RecyclerView built in code. Each time the view is
 * created, onCreateView starts one request. A successful result replaces the themes list, which
 * the inner adapter reads for its count and rows. Errors are only logged, and the list stays as it
 * was. Tapping a row builds a TalkInfo from its theme and starts TalkFeedActivity.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.apidatasource.api.talk.response.QueryTopicsModel;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.TalkInfo;
import com.wellatro.news.ui.newslist.newstructure.talk.presentation.TalkFeedActivity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * The discovery center's "discover" tab: the themes to discover, as the server lists them
 * (channel/theme-list), each with its picture and summary; a tap opens the theme's feed.
 */
public class DiscoverFeedFragment extends BaseFragment2 {

    /**
     * The adapter's backing list. Each accepted response clears and refills it as a whole, so rows
     * never mix two responses.
     */
    private final List<QueryTopicsModel.Topic> themes = new ArrayList<>();
    /**
     * This is a field of the fragment rather than of the view. The same adapter therefore survives
     * view recreation and still holds the last loaded themes.
     */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new ThemeAdapter();

    public static DiscoverFeedFragment newInstance() {
        return new DiscoverFeedFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        // The list is fetched again each time the view is created, and the themes loaded before
        // stay shown until the response arrives.
        ServiceCache.create(TalkApi.class).getThemeList("", 0)
                .compose(RxSchedulers.<QueryTopicsModel>ioToMainThread(getContext()))
                .subscribe(new Consumer<QueryTopicsModel>() {
                    @Override
                    public void accept(QueryTopicsModel model) {
                        // A response that fails filter() or has no topics leaves the current list
                        // untouched rather than emptying it.
                        if (model.filter() && model.getTopics() != null) {
                            themes.clear();
                            themes.addAll(model.getTopics());
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtils.logThrowable(throwable);
                    }
                });
        return list;
    }

    /**
     * The discovery center was hidden or shown again: this tab follows it.
     */
    public void dispatchVisibility(boolean hidden) {
        // Forwards to onHiddenChanged, so the tab reacts as if it had been hidden or shown itself.
        onHiddenChanged(hidden);
    }

    private class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // A bare anonymous ViewHolder is enough here, because every bind looks its views up by
            // id.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_theme_channel_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The final local lets the click listener capture the bound theme itself, not a
            // position that may later point elsewhere.
            final QueryTopicsModel.Topic theme = themes.get(position);
            ((TextView) holder.itemView.findViewById(R.id.title)).setText(theme.getName());
            ((TextView) holder.itemView.findViewById(R.id.subtitle)).setText(theme.getTopicSummary());
            ((YdNetworkImageView) holder.itemView.findViewById(R.id.image)).setImageUrl(theme.getCardBackground(), 5, false);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TalkInfo talk = new TalkInfo();
                    // The theme's from id is parsed as a decimal int, so "1024" gives talkId 1024.
                    // A non-numeric or null id makes parseInt throw inside the click handler.
                    talk.talkId = Integer.parseInt(theme.getFromId());
                    talk.name = theme.getName();
                    startActivity(new Intent(v.getContext(), TalkFeedActivity.class).putExtra(TalkFeedActivity.EXTRA_TALK_INFO, talk));
                }
            });
        }

        @Override
        public int getItemCount() {
            return themes.size();
        }
    }
}
