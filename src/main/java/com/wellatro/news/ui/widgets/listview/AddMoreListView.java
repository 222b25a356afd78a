package com.wellatro.news.ui.widgets.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A list that asks for more data when it is scrolled to its last row. After each request the page
 * calls finishLoadMore (more may follow) or setNoMoreData (the list is complete).
 */
public class AddMoreListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnLoadMoreDataListener {
        void onLoadMoreData();
    }

    private OnLoadMoreDataListener loadMoreDataListener;
    private boolean loading;
    private boolean noMoreData;

    public AddMoreListView(Context context) {
        this(context, null);
    }

    public AddMoreListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public AddMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnScrollListener(this);
    }

    public void setOnLoadMoreDataListener(OnLoadMoreDataListener listener) {
        this.loadMoreDataListener = listener;
    }

    /**
     * The request for more data has finished; the next end of the list asks again.
     */
    public void finishLoadMore() {
        loading = false;
    }

    /**
     * Everything is loaded; the end of the list asks for nothing more.
     */
    public void setNoMoreData() {
        loading = false;
        noMoreData = true;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && !loading && !noMoreData && loadMoreDataListener != null) {
            loading = true;
            loadMoreDataListener.onLoadMoreData();
        }
    }
}
