/*
 * Shows a short list of recommended channels from a ChannelHintRequest, trimmed to at most
 * maxCount entries with repeated ids dropped, and reports loading state to an optional
 * StatusListener. dataCallback receives the task result and passes either the channels or null, on
 * failure or cancel, to setNewsData, which fills the adapter.
 */
package com.wellatro.news.ui.newslist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.ChannelHintRequest;
import unnamed.ChannelEntity;
import unnamed.TaskResult;
import unnamed.TaskCallback;
import unnamed.ChannelListAdapter;

public class RecommendChannelListView extends ListView {
    /**
     * Static, so a change affects every instance; it caps how many leading entries setNewsData
     * examines.
     */
    public static int maxCount = 3;
    boolean newsLoaded;
    private final ChannelListAdapter adapter = new ChannelListAdapter();
    private StatusListener statusListener;
    private final TaskCallback dataCallback = new TaskCallback() {
        @Override
        public void onResult(TaskResult r) {
            ChannelHintRequest result = (ChannelHintRequest) r;
            // Both the task status and the API result must succeed. If they do but getChannels
            // returns null, nothing is forwarded and the listener is not called.
            if (result.getStatus().isSuccess() && result.getApiResult().isSuccess()) {
                List<ChannelEntity> list = result.getChannels();
                if (list != null) {
                    newsLoaded = true;
                    setNewsData(list);
                }
            } else {
                setNewsData(null);
            }
        }

        @Override
        public void onCancel() {
            setNewsData(null);
        }
    };

    public RecommendChannelListView(Context context) {
        super(context, null);
        setAdapter(adapter);
    }

    public RecommendChannelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
    }

    public RecommendChannelListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAdapter(adapter);
    }

    public void setStatusListener(StatusListener listener) {
        statusListener = listener;
    }

    /**
     * The listener first gets setLoading(false). It then gets onLoaded(true) for null or empty
     * input, or onLoaded(false) after the adapter has been refreshed.
     */
    public void setNewsData(List<ChannelEntity> r) {
        if (statusListener != null) {
            statusListener.setLoading(false);
        }

        if (r == null || r.isEmpty()) {
            if (statusListener != null) {
                statusListener.onLoaded(true);
            }
            return;
        }

        // keep at most maxCount channels, skipping repeated ids
        List<ChannelEntity> list = new ArrayList<>();
        Set<String> hash = new HashSet<>();
        // Only the first maxCount entries are examined, and a skipped duplicate still uses up a
        // slot: with maxCount 3 and ids [a, a, b, c], the result is [a, b]. Entries with a null id
        // are never skipped.
        for (int i = 0; i < maxCount && i < r.size(); i++) {
            ChannelEntity item = r.get(i);
            if (item.id != null && hash.contains(item.id)) {
                continue;
            }
            list.add(item);
            hash.add(item.id);
        }
        adapter.setData(list);
        adapter.notifyDataSetChanged();

        if (statusListener != null) {
            statusListener.onLoaded(false);
        }
    }

    public interface StatusListener {
        void onLoaded(boolean hasError);

        void setLoading(boolean show);
    }
}
