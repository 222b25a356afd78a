package unnamed;

import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * A recycler adapter over a list of cards that a refreshable page drives: the page hands it its
 * presenter, its view and its list view.
 */
public abstract class BaseCardListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final List<T> items = new ArrayList<>();

    public abstract Object getItem(int position);

    public abstract int getCount();

    public abstract IRefreshPagePresenter getRefreshPresenter();

    public abstract void setRefreshPresenter(IRefreshPagePresenter<T> presenter);

    public abstract void setView(View view);

    public abstract void setEmptyViewPresenter(EmptyViewPresenter emptyViewPresenter);

    public abstract EmptyViewPresenter getEmptyViewPresenter();

    @Override
    public int getItemCount() {
        return getCount();
    }

    /**
     * Replaces the cards with data (a null list empties it). With a diff callback (comparing the
     * old cards to data) only the changed rows are told; without, the whole list is.
     */
    public void setData(List<T> data, @Nullable DiffUtil.Callback diffCallback) {
        DiffUtil.DiffResult result = diffCallback != null ? DiffUtil.calculateDiff(diffCallback) : null;
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        if (result == null) {
            notifyDataSetChanged();
        } else {
            result.dispatchUpdatesTo(this);
        }
    }
}
