/*
 * RecyclerView adapter for ranking album cards. Every row uses one view holder type, and each bind
 * passes the row's AlbumBean, its position and a single CardHelper built from the report element.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.viewholder.XiMaFMRankListCardViewHolder;

import java.util.List;

public class XimaRankAdapter extends BaseAdapter2<AlbumBean> implements AdapterInterface<AlbumBean> {
    private final LayoutInflater inflater;
    /**
     * One CardHelper per adapter, shared by every bound row.
     */
    private CardHelper cardHelper;

    XimaRankAdapter(Context context, MediaReportElement reportElement) {
        inflater = LayoutInflater.from(context);
        cardHelper = new CardHelper(reportElement);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets the same holder class.
        return new XiMaFMRankListCardViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((XiMaFMRankListCardViewHolder) holder).bindData(items.get(position), position, cardHelper);
    }

    @Override
    public void setData(List<AlbumBean> items, boolean hasMoreData) {
        // hasMoreData is not passed on. updateItems receives the new list with null as its second
        // argument.
        updateItems(items, null);
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }
}
