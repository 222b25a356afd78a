/*
 * Base for list pages where the user picks items and then acts on them with actionButton. The
 * nested adapter holds items and selectedItems, and rebinds each row with whether it is selected.
 * Its selectionListener updates selectedItems and the button state. It does so only while the
 * RecyclerView's tag is "enable", as set by markEnabled.
 */
package unnamed;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;

import java.util.List;

/**
 * @param <T>  item type
 * @param <VH> ViewHolder type
 */
public abstract class SelectableListFragment<T, VH extends SelectableHolder<T>>
        extends BaseFragment2 implements FragmentVisibilityListener {

    protected TextView actionButton;
    protected ChannelPageHost host;
    protected View rootView;
    protected RecyclerView recyclerView;
    protected SelectableListAdapter<T, VH> adapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The hosting activity must implement ChannelPageHost, or this cast fails here.
        host = (ChannelPageHost) getActivity();
    }

    protected abstract void reloadData();

    @Override
    public abstract boolean isFragmentVisible();

    public void onSelectionChanged() {

    }

    public void disableButton() {
        actionButton.setEnabled(false);
        actionButton.setBackgroundResource(R.drawable.shape_solid_radius12_999999);
    }

    public void markDisabled() {
        // Any tag other than "enable", compared ignoring case, makes selectionListener ignore
        // taps.
        recyclerView.setTag("disable");
    }

    public void enableButton() {
        actionButton.setEnabled(true);
        actionButton.setBackgroundResource(SkinResources.getInstance().getSecondarySolidDrawable());
    }

    public void markEnabled() {
        recyclerView.setTag("enable");
    }

    public static abstract class SelectableListAdapter<T, VH extends SelectableHolder<T>>
            extends RecyclerView.Adapter {
        protected List<T> items;
        public List<T> selectedItems;
        protected RecyclerView recyclerView;
        protected LayoutInflater inflater;
        protected SelectableListFragment fragment;

        public SelectableListAdapter(SelectableListFragment fragment, RecyclerView recyclerView, String provider) {
            this.fragment = fragment;
            this.recyclerView = recyclerView;
            inflater = LayoutInflater.from(this.recyclerView.getContext());
            // Runs inside the constructor, before a subclass's own field initializers, so anything
            // a subclass assigns here to an initialized field is overwritten afterwards.
            initWithTag(provider);
        }

        protected abstract void initWithTag(String provider);

        protected SelectionListener selectionListener = new SelectionListener() {
            @Override
            public void onItemSelected(boolean selected, int position, int adapterPosition) {
                // A missing tag also fails this check, because equalsIgnoreCase returns false for
                // null.
                if (!"enable".equalsIgnoreCase((String) recyclerView.getTag()))
                    return;
                // position is the holder's bound index into items; adapterPosition is used only to
                // find the holder on screen.
                T t = items.get(position);
                VH holder = (VH) recyclerView.findViewHolderForAdapterPosition(adapterPosition);
                holder.setSelected(selected);
                if (selected) {
                    // contains guards against adding the same item twice. The list cannot be empty
                    // right after add, so the button is enabled on each new selection.
                    if (!selectedItems.contains(t)) {
                        selectedItems.add(t);
                        if (!selectedItems.isEmpty()) {
                            fragment.enableButton();
                        }
                        fragment.onSelectionChanged();
                    }
                } else {
                    if (selectedItems.contains(t)) {
                        selectedItems.remove(t);
                        // The button is disabled only when the last selected item is removed;
                        // onSelectionChanged fires for each real change in either direction.
                        if (selectedItems.isEmpty()) {
                            fragment.disableButton();
                        }
                        fragment.onSelectionChanged();
                    }
                }
            }
        };

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((VH) holder, position);
        }

        public void bindItem(VH holder, int position) {
            T item = items.get(position);
            // Selection is looked up on every bind, so recycled rows show the right state after
            // scrolling.
            holder.bind(item, selectedItems.contains(item), position);
        }

        @Override
        public int getItemCount() {
            // A null items list counts as empty.
            return items == null ? 0 : items.size();
        }

        public interface SelectionListener {
            void onItemSelected(boolean selected, int position, int adapterPosition);
        }
    }
}
