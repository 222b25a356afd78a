/*
 * Recycler adapter that shows paid beans as cards, binding each with one element helper shared by
 * all rows and built from the report element passed in.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaPaidBean;
import com.wellatro.news.ui.newslist.newstructure.xima.viewholder.XiMaMyFMPaidViewHolder;

import java.util.List;

public class PaidAdapter extends BaseAdapter2<XiMaPaidBean> implements AdapterInterface<XiMaPaidBean> {
    private final LayoutInflater inflater;
    private PaidElementHelper elementHelper;

    PaidAdapter(Context context, MediaReportElement reportElement) {
        this.inflater = LayoutInflater.from(context);
        elementHelper = new PaidElementHelper(reportElement);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row gets this holder type, which is why onBindViewHolder can
        // cast without checking.
        return new XiMaMyFMPaidViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        XiMaPaidBean cardInfo = items.get(position);
        XiMaMyFMPaidViewHolder tpHolder = (XiMaMyFMPaidViewHolder) holder;
        tpHolder.bindData(cardInfo, elementHelper);
    }

    @Override
    public void setData(List<XiMaPaidBean> data, boolean hasMore) {
        // hasMore is dropped, and the whole item list is replaced through updateItems with null as
        // its second argument.
        updateItems(data, null);
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }
}
