/*
 * Backs the city picker list: setData stores the cities, picks a view type for each row, and
 * reports the names of tag rows to an optional listener, which feeds the side index. Name and
 * location rows get a click handler built around the injected presenter, so that field must be set
 * before the first holder is created. scrollToCity jumps to the first row whose name starts with
 * the same character as the given word, and it only moves the list once a LinearLayoutManager has
 * been set.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.wellatro.news.data.City;
import com.wellatro.news.ui.settings.city.presentation.CityPresenter;
import com.wellatro.news.ui.settings.city.ui.CityIndexViewHolder;
import com.wellatro.news.ui.settings.city.ui.CityLocationViewHolder;
import com.wellatro.news.ui.settings.city.ui.CityNameViewHolder;
import com.wellatro.terra.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择适配器
 */
public class CityAdapter extends BaseAdapter2<City> implements AdapterInterface<City> {
    /**
     * Package-visible so the injector can set it after construction. It is read each time a name
     * or location holder is created.
     */
    CityPresenter presenter;

    private final LayoutInflater inflater;
    private RecyclerView.LayoutManager layoutManager;
    private Context context;
    private OnTagsLoadedListener listener;

    /**
     * 城市选择适配器
     */
    public CityAdapter(AppCompatActivity appCompatActivity) {
        inflater = LayoutInflater.from(appCompatActivity);
        context = appCompatActivity;
    }

    /**
     * 设置layoutManager
     *
     * @param layoutManager layoutManager
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * 设置数据加载完成时的回调
     *
     * @param listener 回调
     */
    public void setOnTagsLoadedListener(OnTagsLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Type 1 gives an index holder, type 2 a name holder, and any other type a location
        // holder. Each clickable holder gets its own handler around the same presenter.
        return viewType == 1 ? new CityIndexViewHolder(parent) : viewType == 2 ? new CityNameViewHolder(parent, new CityClickHandler(presenter)) : new CityLocationViewHolder(parent, new CityClickHandler(presenter));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int pos) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        baseViewHolder.onBind(items.get(pos));
    }

    @Override
    public void setData(List<City> data, boolean isLastPage) {
        updateItems(data, null);

        // 保存数据isTag字段为true的cityName到tagList
        if (listener != null) {
            // Tag names keep their order in data. An empty data list still calls the listener,
            // with an empty list.
            List<String> tagList = new ArrayList<>(data.size());
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isTag()) {
                    tagList.add(data.get(i).cityName);
                }
            }

            listener.onTagsLoaded(tagList);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public int getViewType(int position) {
        // Position 0 named "#" becomes type 3. Any other row is type 1 if it is a tag, else type
        // 2. A "#" row at position 5 therefore gets type 1 or 2 like the rest.
        return position == 0 && TextUtils.equals("#", items.get(position).cityName) ? 3 : (items.get(position).isTag() ? 1 : 2);
    }

    public City getItem(int pos) {
        return items.get(pos);
    }

    @Override
    public long getItemStableId(int position) {
        // The id comes from the city name alone, so two rows with the same name share an id.
        return items.get(position).cityName.hashCode();
    }

    /**
     * 滚动到城市名称对应的位置
     *
     * @param cityName 城市名称
     */
    public void scrollToCity(String cityName) {
        if (items == null || items.isEmpty() || TextUtils.isEmpty(cityName)) {
            return;
        }

        int itemCount = items.size();

        for (int i = 0; i < itemCount; i++) {
            // Only the first character is compared. A word of "B" matches the first row whose name
            // begins with "B", and the loop stops there.
            if (TextUtils.equals(cityName.substring(0, 1), items.get(i).cityName.substring(0, 1))) {
                if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(i, 0);
                }
                break;
            }
        }
    }

    public interface OnTagsLoadedListener {
        /**
         * 数据加载完毕后的回调
         *
         * @param tags isTag = true的城市名称列表
         */
        void onTagsLoaded(List<String> tags);
    }
}
