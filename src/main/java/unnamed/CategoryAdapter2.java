/*
 * Adapter that shows XiMaFMCategoryCard items in a RecyclerView, one XiMaFMCategoryCardViewHolder
 * per row; DaggerCategoryComponent hands the same instance to both the list view and
 * CategoryFragment.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFMCategoryCard;
import com.wellatro.news.ui.newslist.newstructure.xima.viewholder.XiMaFMCategoryCardViewHolder;

import java.util.List;

public class CategoryAdapter2 extends BaseAdapter2<XiMaFMCategoryCard> implements AdapterInterface<XiMaFMCategoryCard> {

    private final LayoutInflater inflater;

    CategoryAdapter2(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses this one holder type.
        return new XiMaFMCategoryCardViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((XiMaFMCategoryCardViewHolder) holder).onBind(items.get(position),null);
    }

    @Override
    public void setData(List<XiMaFMCategoryCard> list, boolean hasMore) {
        updateItems(list, null);
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }
}
