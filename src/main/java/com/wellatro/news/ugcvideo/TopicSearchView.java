/*
 * Pages topic results for a keyword from the talk API into a RecyclerView. A text view drawn over
 * the list serves as the empty or error screen. search() resets state and loads offset 0. When the
 * adapter binds the last topic row, it calls loadMore for the page at the current offset. A
 * response is applied only if its keyword and offset still match the view's current ones, and each
 * applied page moves offset on by 20. The callback hears onLoaded after each applied response or
 * error, and onTopicSelected when a row is tapped. All subscriptions are kept and disposed on
 * detach.
 */
package com.wellatro.news.ugcvideo;

import com.bumptech.glide.request.RequestOptions;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.apidatasource.api.talk.response.QueryTopicsModel;
import com.wellatro.news.R;
import com.wellatro.news.ugcvideo.mediainfo.TopicInfo;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoader;
import unnamed.TalkApi;
import unnamed.RxSchedulers;
import unnamed.ServiceCache;
import unnamed.DensityUtil;

public class TopicSearchView extends FrameLayout {

    /**
     * 调用接口回调
     */
    public interface Callback2 {
        /**
         * Called after every response or error that matches the current keyword and offset.
         */
        void onLoaded();

        void onTopicSelected(TopicInfo topicInfo);
    }

    private RecyclerView recyclerView;
    private TextView emptyView;

    private final List<QueryTopicsModel.Topic> topics = new ArrayList<>();
    /**
     * While false, the adapter appends one "no more" footer row and loadMore does nothing.
     */
    private boolean hasMore = true;
    private String keyword;
    private int offset;
    /**
     * Set by every loadPage and cleared only when a matching response or error is handled. While
     * it is set, loadMore ignores requests.
     */
    private boolean loading;

    /**
     * Each loadPage adds its subscription here, and entries are disposed only in
     * onDetachedFromWindow.
     */
    private final List<Disposable> disposables = new ArrayList<>();
    private Callback2 callback;

    public TopicSearchView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public TopicSearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TopicSearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TopicSearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * The empty view is added after the list, so it draws on top, and its white background hides
     * the list beneath it.
     */
    private void initViews() {
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new TopicAdapter());
        recyclerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(recyclerView);

        emptyView = new TextView(getContext());
        emptyView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        emptyView.setPadding(0, DensityUtil.dpToPx(58), 0, 0);
        emptyView.setGravity(Gravity.CENTER_HORIZONTAL);
        emptyView.setTextColor(ContextCompat.getColor(getContext(), R.color.c_999999));
        emptyView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        emptyView.setCompoundDrawablePadding(DensityUtil.dpToPx(16));
        emptyView.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.white));
        emptyView.setVisibility(GONE);
        addView(emptyView);
    }

    private void loadMore() {
        // For example, after one applied page for "ab", offset is 20 and the next call requests
        // ("ab", 20), unless the server reported no more or a request is still running.
        if (!hasMore || loading) return;
        loadPage(keyword, offset);
    }

    /**
     * 添加回调
     */
    public void setCallback(Callback2 callback) {
        // Passing the current callback again changes nothing.
        if (this.callback != callback) {
            this.callback = callback;
        }
    }

    /**
     * 搜索话题
     */
    public void search(String keyword) {
        // Repeating the current keyword does nothing, so paging is not restarted. null and ""
        // count as different keywords.
        if (!TextUtils.equals(this.keyword, keyword)) {
            this.keyword = keyword;
            this.offset = 0;
            this.hasMore = true;
            topics.clear();
            // Old rows are removed at once rather than when the new page arrives.
            recyclerView.getAdapter().notifyDataSetChanged();
            loadPage(keyword, offset);
        }
    }

    /**
     * 清除数据
     */
    public void clear() {
        // A null keyword makes any later search, even one for "", count as a change.
        this.keyword = null;
        this.offset = 0;
        this.hasMore = true;
        topics.clear();
        recyclerView.getAdapter().notifyDataSetChanged();
        emptyView.setVisibility(GONE);
    }

    private void loadPage(final String keyword, final int offset) {
        loading = true;
        // Hides any error screen, so a retry shows the list area while loading.
        hideEmptyView();
        Disposable disposable = ServiceCache.create(TalkApi.class)
                .getThemeList(keyword, offset)
                .compose(RxSchedulers.<QueryTopicsModel>ioToMainThread(getContext()))
                .subscribe(new Consumer<QueryTopicsModel>() {
                    @Override
                    public void accept(QueryTopicsModel queryTopicsModel) throws Exception {
                        // Drops stale responses. If "ab" is searched and then "abc" before the
                        // "ab" reply returns, the "ab" reply no longer matches the current keyword
                        // and is ignored.
                        if (TextUtils.equals(keyword, TopicSearchView.this.keyword) && offset == TopicSearchView.this.offset) {
                            // Advances by a fixed 20 whatever number of topics was returned.
                            TopicSearchView.this.offset += 20;
                            TopicSearchView.this.hasMore = queryTopicsModel.hasMore();
                            if (queryTopicsModel.getTopics() != null) {
                                TopicSearchView.this.topics.addAll(queryTopicsModel.getTopics());
                            }
                            // hasMore here is the field just updated. The list is refreshed when
                            // the footer must appear or when new rows arrived.
                            if (!hasMore || (queryTopicsModel.getTopics() != null && !queryTopicsModel.getTopics().isEmpty())) {
                                recyclerView.getAdapter().notifyDataSetChanged();
                            }
                            // The empty screen appears only when the server reports no more
                            // results and no topic was ever received for this keyword.
                            if (!hasMore && topics.isEmpty()) {
                                showEmptyView();
                            }
                            if (callback != null) {
                                callback.onLoaded();
                            }
                            loading = false;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (TextUtils.equals(keyword, TopicSearchView.this.keyword) && offset == TopicSearchView.this.offset) {
                            // offset is left unchanged, so the retry on the error screen requests
                            // the same page again.
                            showErrorView();
                            if (callback != null) {
                                callback.onLoaded();
                            }
                            loading = false;
                        }
                    }
                });
        disposables.add(disposable);
    }

    private void hideEmptyView() {
        emptyView.setVisibility(GONE);
    }

    private void showEmptyView() {
        // An empty keyword, as used for the hot list, gets the no-related-topics text, and a
        // search keyword gets the search-empty tip.
        emptyView.setText(TextUtils.isEmpty(keyword) ? getContext().getString(R.string.no_related_topics) : getContext().getString(R.string.search_topic_result_empty_tip));
        emptyView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.empty_ch, 0, 0);
        // Removes the retry handler that a previous error screen may have set.
        emptyView.setOnClickListener(null);
        emptyView.setVisibility(VISIBLE);
    }

    private void showErrorView() {
        emptyView.setText(getContext().getString(R.string.click_retry_tip));
        emptyView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.server_error, 0, 0);
        emptyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Uses the view's current keyword and offset at tap time, which are the ones the
                // failed request used unless a new search has started since.
                loadPage(keyword, offset);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        emptyView.setVisibility(VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposes every still-active subscription, so no result handler touches the view after it
        // leaves the window.
        for (int i = 0; i < disposables.size(); i++) {
            if (!disposables.get(i).isDisposed()) {
                disposables.get(i).dispose();
            }
        }
    }

    /**
     * 用来展示话题列表
     */
    class TopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // Position topics.size() is the footer slot, which exists only when hasMore is false.
            return position == topics.size() ? 1 : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                return new TopicViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_topic, parent, false));
            } else {
                return new NoMoreViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_no_more, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof TopicViewHolder) {
                final QueryTopicsModel.Topic topic = topics.get(position);
                final TopicViewHolder viewHolder = (TopicViewHolder) holder;
                ImageLoader.with(getContext()).asBitmap().apply(new RequestOptions().placeholder(R.drawable.topic_placeholder)).load(topic.getCardBackground()).into(viewHolder.image);
                if (TextUtils.isEmpty(topic.getTopicSummary())) {
                    viewHolder.descView.setVisibility(GONE);
                } else {
                    viewHolder.descView.setText(topic.getTopicSummary());
                    viewHolder.descView.setVisibility(VISIBLE);
                }
                String title = "#" + topic.getName();
                if (!TextUtils.isEmpty(keyword)) {
                    // The match is case-insensitive, and the span starts one later to skip the "#"
                    // prefix. For example, name "Travel" and keyword "av" give index 2, so
                    // characters 3 to 5 of "#Travel", the "av", are coloured.
                    int index = topic.getName().toLowerCase().indexOf(keyword.toLowerCase());
                    if (index != -1) {
                        Spannable spannable = new SpannableString(title);
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.c_ef5551));
                        spannable.setSpan(foregroundColorSpan, index + 1, index + 1 + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        viewHolder.titleView.setText(spannable);
                    } else {
                        viewHolder.titleView.setText(title);
                    }
                } else {
                    viewHolder.titleView.setText(title);
                }
                viewHolder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // Reads the position at click time, because rows can shift after
                        // notifyDataSetChanged. The value is -1 while the adapter has changes not
                        // yet laid out.
                        if (viewHolder.getAdapterPosition() != -1 && callback != null) {
                            QueryTopicsModel.Topic topic = topics.get(viewHolder.getAdapterPosition());
                            callback.onTopicSelected(new TopicInfo(topic.getFromId(), topic.getName()));
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

                // Binding the last topic row asks for the next page, and loadMore ignores the
                // request while loading or once no more results remain.
                if (position == topics.size() - 1) {
                    loadMore();
                }
            }
        }

        @Override
        public int getItemCount() {
            // While more pages may follow there is no footer, so the count is exactly the number
            // of topics.
            if (hasMore)
                return topics.size();
            else
                return topics.size() + 1;
        }
    }

    static class TopicViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView titleView;
        TextView descView;

        public TopicViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_topic_image_view);
            titleView = itemView.findViewById(R.id.item_topic_title_text_view);
            descView = itemView.findViewById(R.id.item_topic_desc_text_view);
        }
    }

    static class NoMoreViewHolder extends RecyclerView.ViewHolder {

        public NoMoreViewHolder(View itemView) {
            super(itemView);
        }
    }
}
