/*
 * Recycler adapter that binds each XiMaFavoriteBean to a favorite card view holder, using one
 * shared XimaFavoriteCardArgs. At construction it registers a broadcast receiver that redraws
 * every row on any broadcast it gets, so unregisterReceiver must be called when the adapter is
 * dropped, as XimaFavoriteFragment does.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFavoriteBean;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.XimaFavoritePresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.viewholder.XiMaMyFMFavoriteCardViewHolder;

import java.util.List;

public class XimaFavoriteAdapter extends BaseAdapter2<XiMaFavoriteBean> implements AdapterInterface<XiMaFavoriteBean> {
    private final LayoutInflater layoutInflater;

    /**
     * Built once per adapter and passed to every bind; it carries this adapter, the context, the
     * presenter and the report element.
     */
    private XimaFavoriteCardArgs cardArgs;
    private BroadcastReceiver receiver;
    private Context context;

    XimaFavoriteAdapter(Context context, XimaFavoritePresenter presenter, MediaReportElement
            element) {
        cardArgs = new XimaFavoriteCardArgs(this, context, presenter, element);
        this.layoutInflater = LayoutInflater.from(context);
        this.context = context;
        // The returned receiver is kept so that unregisterReceiver can remove this same instance
        // later.
        this.receiver = BroadcastHelper.register(context, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Every view type gets the same holder class.
     */
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new XiMaMyFMFavoriteCardViewHolder(parent);
    }

    /**
     * The cast holds because onCreateItemViewHolder only ever creates
     * XiMaMyFMFavoriteCardViewHolder.
     */
    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((XiMaMyFMFavoriteCardViewHolder) holder).onBind(items.get(position), cardArgs);
    }

    /**
     * The refreshed flag is ignored: each call hands the full list to updateItems, with null as
     * the second argument.
     */
    @Override
    public void setData(List<XiMaFavoriteBean> list, boolean refreshed) {
        updateItems(list, null);
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    public boolean hasFixedContent() {
        return true;
    }

    /**
     * Does nothing when context is null.
     */
    public void unregisterReceiver() {
        if (context != null) BroadcastHelper.unregister(context, receiver);
    }
}
