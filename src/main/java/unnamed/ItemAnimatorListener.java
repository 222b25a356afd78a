/*
 * Callback contract for animating RecyclerView item additions and removals, each with a plain
 * variant and a variant that also receives a ViewPropertyAnimatorListener.
 */
package unnamed;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;

public interface ItemAnimatorListener {

    void animateAdd(RecyclerView.ViewHolder holder);

    void animateAddWithListener(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener loopingAnimationListener);

    void animateRemove(RecyclerView.ViewHolder holder);

    void animateRemoveWithListener(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener listener);
}
