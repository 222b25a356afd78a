/*
 * Base list view holder that keeps its root view and reads two resource colors when it is built,
 * whichever constructor is used. The second constructor takes the root from itemView once the
 * superclass constructor has set it.
 */
package unnamed;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;

public abstract class AbstractPanelHolder extends AdBaseViewHolder{
    private View view;
    private int replyBackgroundColor;
    private int panelBackgroundColor;
    public AbstractPanelHolder(View itemView) {
        super(itemView);
        this.view = itemView;
        replyBackgroundColor = view.getResources().getColor(R.color.comment_reply_bg);
        panelBackgroundColor = view.getResources().getColor(R.color.panel_bg);
    }

    public AbstractPanelHolder(ViewGroup parent, @LayoutRes int layoutId) {
        super(parent, layoutId);
        this.view = this.itemView;
        replyBackgroundColor = view.getResources().getColor(R.color.comment_reply_bg);
        panelBackgroundColor = view.getResources().getColor(R.color.panel_bg);
    }

    /**
     * Empty by default; subclasses override these hooks when they need attach or detach work.
     */
    public void onAttach(){

    };

    public void onDetach(){

    };
}
