package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The base of the ad rows and of other simple rows of the card lists.
 */
public class AdBaseViewHolder extends BaseViewHolder2 {

    public AdBaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Inflates layoutResId against parent, without attaching it.
     */
    public AdBaseViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
        this(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    /**
     * An empty row, for items the list does not show.
     */
    public AdBaseViewHolder(Context context) {
        this(new View(context));
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(@IdRes int id) {
        return (V) itemView.findViewById(id);
    }

    /**
     * Same as findViewById.
     */
    public <V extends View> V findView(@IdRes int id) {
        return findViewById(id);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public Resources getResources() {
        return itemView.getResources();
    }
}
