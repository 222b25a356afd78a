/*
 * Shows a category list in a RecyclerView, inside a fragment whose activity is a
 * CategoryHostActivity. Subclasses build the view and the adapter in initRecyclerView. search
 * passes a query string to the adapter, which turns it into items and redraws the whole list.
 */
package unnamed;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

public abstract class CategoryListFragment<T, VH extends BaseViewHolder5<T>> extends BaseFragment2 {
    protected CategoryHostActivity host;

    protected View rootView;
    protected RecyclerView recyclerView;

    public CategoryListAdapter<T, VH> adapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast throws ClassCastException unless the hosting activity is a
        // CategoryHostActivity. host stays null until this runs.
        host = (CategoryHostActivity) getActivity();
    }

    protected abstract void initRecyclerView();

    public abstract void onCategoryClick();

    public void search(String query) {
        // adapter must already have been created by the subclass's initRecyclerView before the
        // first search.
        adapter.updateData(query);
    }

    public abstract static class CategoryListAdapter<T, VH extends BaseViewHolder5<T>>
            extends RecyclerView.Adapter<VH> {
        protected CategoryListFragment fragment;
        protected RecyclerView recyclerView;
        protected LayoutInflater inflater;

        protected List<T> items;

        public CategoryListAdapter(CategoryListFragment fragment, RecyclerView recyclerView) {
            this.fragment = fragment;
            this.recyclerView = recyclerView;
            inflater = LayoutInflater.from(this.recyclerView.getContext());
        }

        protected abstract void parseData(String query);

        public void updateData(String query) {
            // parseData replaces items first, so the full refresh that follows redraws from the
            // new list.
            parseData(query);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // items is null before the first parse, so the list shows no rows.
            return items == null ? 0 : items.size();
        }

        public interface SelectionCallback {
            void onSelect(boolean selected, int tagIndex, int tagPos);
        }
    }
}
