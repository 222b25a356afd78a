/*
 * Shows the first level of a category picker as a vertical list. The adapter parses a JSON array
 * string into WellatroCategory items, selects the first one and tells the host. Taps arrive
 * through SelectionCallback, which moves the highlight and stores the new selection. The fragment
 * then asks the host to open the second-level list for that selection.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.wellatro.news.R;
import com.wellatro.news.data.WellatroCategory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WellatroCategoryFragment extends CategoryListFragment<WellatroCategory, PrimaryCategoryHolder> {
    public static WellatroCategoryFragment newInstance() {
        return new WellatroCategoryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initRecyclerView reads rootView, so inflation must come first.
        rootView = inflater.inflate(R.layout.fragment_yidianhao_category_guide, container, false);
        initRecyclerView();
        return rootView;
    }

    @Override
    protected void initRecyclerView() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.category_grid);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new WellatroCategoryAdapter(this, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCategoryClick() {
        // adapter must be the WellatroCategoryAdapter made in initRecyclerView. The selection is
        // passed as it stands and is null before any item has been parsed.
        host.launchSecondCategoryList(((WellatroCategoryAdapter) adapter).selectedCategory);
    }

    @NBSInstrumented
    public static class WellatroCategoryAdapter extends CategoryListAdapter<WellatroCategory, PrimaryCategoryHolder> {
        private SelectionCallback selectionCallback = new SelectionCallback() {

            @Override
            public void onSelect(boolean isSelected, int tagIndex, int columnIndex) {
                // tagIndex indexes items, while columnIndex is used as the adapter position for
                // finding the holder.
                WellatroCategory category = items.get(tagIndex);
                PrimaryCategoryHolder viewHolder =
                        (PrimaryCategoryHolder) recyclerView.findViewHolderForAdapterPosition(columnIndex);
                // Categories are compared by reference, so tapping the current selection does
                // nothing.
                if (category != selectedCategory) { // not current selection
                    viewHolder.setSelected(isSelected);
                    if (selectedHolder != null) { // previous selection is present
                        selectedHolder.setSelected(false);
                    }
                    selectedHolder = viewHolder;
                    // selectedCategory is set before onCategoryClick, which reads it.
                    selectedCategory = category;
                    fragment.onCategoryClick();
                    fragment.host.updateSelectedCategory(selectedCategory);
                }
            }
        };
        private PrimaryCategoryHolder selectedHolder;

        public WellatroCategory selectedCategory;

        public WellatroCategoryAdapter(WellatroCategoryFragment fragment, RecyclerView recyclerView) {
            super(fragment, recyclerView);
        }

        @Override
        protected void parseData(String query) {
            // items is replaced on every parse, so a null or empty query leaves an empty list.
            items = new ArrayList<>();
            if (!StringUtils.isEmpty(query))
                try {
                    JSONArray jsonArray = NBSJSONArrayInstrumentation.init(query);
                    if (jsonArray.length() == 0)
                        return;
                    int index, length = jsonArray.length();
                    for (index = 0; index < length; ++index) {
                        JSONObject categoryJson = jsonArray.getJSONObject(index);
                        WellatroCategory category = WellatroCategory.firstFormJson(categoryJson);
                        items.add(category);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // One malformed entry discards everything parsed so far. For example, three
                    // entries with the third broken leave an empty list.
                    items = new ArrayList<>();
                }
            // after parse the data
            if (!items.isEmpty()) { // if data parsing is successful
                // With no items, selectedCategory keeps its earlier value and the host is not
                // told.
                selectedCategory = items.get(0);
                fragment.host.updateSelectedCategory(selectedCategory);
            }
        }

        @NonNull
        @Override
        public PrimaryCategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(R.layout.item_batch_follow_yidianhao_category, parent, false);
            return new PrimaryCategoryHolder(itemView, selectionCallback);
        }

        @Override
        public void onBindViewHolder(@NonNull PrimaryCategoryHolder holder, int position) {
            WellatroCategory category = items.get(position);
            // Selection is matched by reference. Recording the holder here lets a later tap clear
            // its highlight, even after recycling.
            holder.bind(category, selectedCategory == category, position);
            if(selectedCategory == category) {
                selectedHolder = holder;
            }
        }
    }
}
