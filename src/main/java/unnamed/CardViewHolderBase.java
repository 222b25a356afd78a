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
 * A simple card row.
 */
public class CardViewHolderBase extends RecyclerView.ViewHolder {

    /** The screen's width in px, read when the first row class loads. */
    protected static final int screenWidth = DensityUtil.getScreenWidth();

    /** The row's card and its position in the list, as the last bind set them. */
    protected CardWrapper cardWrapper;
    protected int position;

    public CardViewHolderBase(View itemView) {
        super(itemView);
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

    /**
     * Makes the row as wide as its cover, width px.
     */
    protected void setCoverWidth(int width) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (params == null) {
            params = new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            params.width = width;
        }
        itemView.setLayoutParams(params);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public Resources getResources() {
        return itemView.getResources();
    }
}
