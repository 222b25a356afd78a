/*
 * Recycler adapter that shows CategoryInfo items as history cards, binding each with one element
 * helper shared by all rows and built from the report element passed in.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.viewholder.XiMaMyFMHistoryCardViewHolder;

import java.util.List;

public class HistoryAdapter extends BaseAdapter2<CategoryInfo> implements AdapterInterface<CategoryInfo> {
    private final LayoutInflater inflater;
    private HistoryElementHelper elementHelper;

    HistoryAdapter(Context context, MediaReportElement reportElement) {
        this.inflater = LayoutInflater.from(context);
        elementHelper = new HistoryElementHelper(reportElement);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row gets this holder type, which is what lets
        // onBindViewHolder cast without a check.
        return new XiMaMyFMHistoryCardViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryInfo cardInfo = items.get(position);
        XiMaMyFMHistoryCardViewHolder tpHolder = (XiMaMyFMHistoryCardViewHolder) holder;
        tpHolder.bindData(cardInfo, elementHelper);
    }

    @Override
    public void setData(List<CategoryInfo> data, boolean hasMore) {
        // hasMore is dropped, and the items are replaced through updateItems with null as its
        // second argument.
        super.updateItems(data, null);
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }
}
