/*
 * RecyclerView's remove, add, move and change requests are queued in four pending lists.
 * runPendingAnimations starts everything queued in one call and moves each holder into the running
 * list. A holder leaves running when its end listener calls finished. endAnimation takes a holder
 * out of every list and resets its view. Every end path goes through dispatchFinishedWhenDone,
 * which reports the end of all animations once nothing is pending or running. Subclass animations
 * leave running only through the listeners provided here, so they must use them.
 */
package unnamed;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * An item animator whose add and remove animations are given by the subclass as view property
 * animations: prepareAddAnimation puts an added view in its start state, startAddAnimation and
 * startRemoveAnimation animate it and report the end through AddAnimationListener and
 * RemoveAnimationListener. Moves slide the view to its new place; a change of one view to another
 * cross-fades them. Removals run first, then moves and changes, then additions.
 */
public abstract class ViewPropertyItemAnimator extends SimpleItemAnimator {

    /**
     * Used for the move slide; subclasses can read or replace it for their own animations.
     */
    protected Interpolator interpolator = new DecelerateInterpolator();

    private final List<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> pendingAdditions = new ArrayList<>();
    private final List<Move> pendingMoves = new ArrayList<>();
    private final List<Change> pendingChanges = new ArrayList<>();
    /**
     * Holders whose animation has started and not yet ended; isRunning stays true while any is
     * here.
     */
    private final List<RecyclerView.ViewHolder> running = new ArrayList<>();

    private static class Move {
        final RecyclerView.ViewHolder holder;
        /**
         * Pixel positions; animateMove adds the view's current translation to fromX and fromY
         * before storing them.
         */
        final int fromX, fromY, toX, toY;

        Move(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
            this.holder = holder;
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }
    }

    private static class Change {
        final RecyclerView.ViewHolder oldHolder;
        final RecyclerView.ViewHolder newHolder;

        Change(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder) {
            this.oldHolder = oldHolder;
            this.newHolder = newHolder;
        }
    }

    /** Starts the removal of holder's view; its listener must be a RemoveAnimationListener. */
    protected abstract void startRemoveAnimation(RecyclerView.ViewHolder holder);

    /** Puts an added view in the state its add animation starts from. */
    protected abstract void prepareAddAnimation(RecyclerView.ViewHolder holder);

    /** Starts the addition of holder's view; its listener must be an AddAnimationListener. */
    protected abstract void startAddAnimation(RecyclerView.ViewHolder holder);

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        // Ending the holder first means a view that is already queued or animating is reset and
        // reported before it is queued again.
        endAnimation(holder);
        pendingRemovals.add(holder);
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        // The start state is applied at queue time, so the view is already there before
        // runPendingAnimations starts the add animation.
        prepareAddAnimation(holder);
        pendingAdditions.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        // Adding the current translation lets a move that interrupts another start from where the
        // view is drawn: fromY 100 with translationY -30 gives 70.
        fromX += (int) view.getTranslationX();
        fromY += (int) view.getTranslationY();
        endAnimation(holder);
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        // No distance: the move is reported finished at once and false is returned, so nothing is
        // queued.
        if (deltaX == 0 && deltaY == 0) {
            dispatchMoveFinished(holder);
            return false;
        }
        // A negative translation keeps the view drawn at its old spot: fromY 70 and toY 200 give
        // deltaY 130 and translationY -130, which runMove animates to 0.
        view.setTranslationX(-deltaX);
        view.setTranslationY(-deltaY);
        pendingMoves.add(new Move(holder, fromX, fromY, toX, toY));
        return true;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromLeft, int fromTop, int toLeft, int toTop) {
        if (oldHolder == newHolder) {
            // The same holder at a new spot is handled as a plain move.
            return animateMove(oldHolder, fromLeft, fromTop, toLeft, toTop);
        }
        endAnimation(oldHolder);
        if (newHolder != null) {
            endAnimation(newHolder);
            // The new view starts invisible and fades in while the old one fades out; with a null
            // newHolder only the old view fades.
            newHolder.itemView.setAlpha(0);
        }
        pendingChanges.add(new Change(oldHolder, newHolder));
        return true;
    }

    @Override
    public void runPendingAnimations() {
        for (RecyclerView.ViewHolder holder : pendingRemovals) {
            // Added to running before its animation starts, so finished, called from the end
            // listener, can remove it.
            running.add(holder);
            startRemoveAnimation(holder);
        }
        pendingRemovals.clear();
        for (Move move : pendingMoves) {
            runMove(move);
        }
        pendingMoves.clear();
        for (Change change : pendingChanges) {
            runChange(change);
        }
        pendingChanges.clear();
        for (RecyclerView.ViewHolder holder : pendingAdditions) {
            running.add(holder);
            startAddAnimation(holder);
        }
        pendingAdditions.clear();
    }

    private void runMove(final Move move) {
        final RecyclerView.ViewHolder holder = move.holder;
        running.add(holder);
        dispatchMoveStarting(holder);
        // Slides the view from its negative translation back to 0 over the move duration.
        ViewCompat.animate(holder.itemView).translationX(0).translationY(0)
                .setDuration(getMoveDuration())
                .setInterpolator(interpolator)
                .setListener(new EndListener() {
                    @Override
                    public void onAnimationEnd(View view) {
                        // The property animator belongs to the view and is reused, so the listener
                        // is cleared before a later animation of the same view could fire it
                        // again.
                        ViewCompat.animate(view).setListener(null);
                        view.setTranslationX(0);
                        view.setTranslationY(0);
                        dispatchMoveFinished(holder);
                        finished(holder);
                    }
                }).start();
    }

    private void runChange(final Change change) {
        final RecyclerView.ViewHolder oldHolder = change.oldHolder;
        final RecyclerView.ViewHolder newHolder = change.newHolder;
        if (oldHolder != null) {
            running.add(oldHolder);
            dispatchChangeStarting(oldHolder, true);
            // The old view fades out; its end listener puts alpha back to 1 so a reused view is
            // not left transparent.
            ViewCompat.animate(oldHolder.itemView).alpha(0).setDuration(getChangeDuration())
                    .setListener(new EndListener() {
                        @Override
                        public void onAnimationEnd(View view) {
                            ViewCompat.animate(view).setListener(null);
                            view.setAlpha(1);
                            dispatchChangeFinished(oldHolder, true);
                            finished(oldHolder);
                        }
                    }).start();
        }
        if (newHolder != null) {
            running.add(newHolder);
            dispatchChangeStarting(newHolder, false);
            ViewCompat.animate(newHolder.itemView).alpha(1).setDuration(getChangeDuration())
                    .setListener(new EndListener() {
                        @Override
                        public void onAnimationEnd(View view) {
                            ViewCompat.animate(view).setListener(null);
                            view.setAlpha(1);
                            dispatchChangeFinished(newHolder, false);
                            finished(newHolder);
                        }
                    }).start();
        }
    }

    private void finished(RecyclerView.ViewHolder holder) {
        running.remove(holder);
        dispatchFinishedWhenDone();
    }

    /**
     * Called after each single end; all animations are reported finished only once every pending
     * list and running are empty.
     */
    private void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    /** Resets what the add and remove animations change: scale, alpha and translation. */
    private static void resetView(View view) {
        view.setAlpha(1);
        view.setScaleX(1);
        view.setScaleY(1);
        view.setTranslationX(0);
        view.setTranslationY(0);
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        // Cancels any animation on the view first, so a running animation cannot change the view
        // after the resets below.
        ViewCompat.animate(view).cancel();
        // Walks backwards so removing by index does not skip the entry that follows.
        for (int i = pendingMoves.size() - 1; i >= 0; i--) {
            if (pendingMoves.get(i).holder == holder) {
                pendingMoves.remove(i);
                resetView(view);
                dispatchMoveFinished(holder);
            }
        }
        for (int i = pendingChanges.size() - 1; i >= 0; i--) {
            Change change = pendingChanges.get(i);
            if (change.oldHolder == holder || change.newHolder == holder) {
                boolean oldItem = change.oldHolder == holder;
                RecyclerView.ViewHolder partner = oldItem ? change.newHolder : change.oldHolder;
                // Only this holder's side of a change is dropped: ending A in change (A, B) leaves
                // (null, B), so B still fades in.
                if (partner == null) {
                    pendingChanges.remove(i);
                } else {
                    pendingChanges.set(i, oldItem ? new Change(null, partner) : new Change(partner, null));
                }
                resetView(view);
                // The second argument is true when the ended holder was the old side of the
                // change.
                dispatchChangeFinished(holder, oldItem);
            }
        }
        if (pendingRemovals.remove(holder)) {
            resetView(view);
            dispatchRemoveFinished(holder);
        }
        if (pendingAdditions.remove(holder)) {
            resetView(view);
            dispatchAddFinished(holder);
        }
        // A started animation is dropped from running and its view is reset.
        if (running.remove(holder)) {
            resetView(view);
        }
        dispatchFinishedWhenDone();
    }

    @Override
    public void endAnimations() {
        // Copies are walked because endAnimation removes holders from the lists being iterated.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingRemovals)) {
            endAnimation(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingAdditions)) {
            endAnimation(holder);
        }
        for (Move move : new ArrayList<>(pendingMoves)) {
            endAnimation(move.holder);
        }
        // Each side is ended on its own. After the first call the list holds the one-sided change,
        // and the second call finds the holder there.
        for (Change change : new ArrayList<>(pendingChanges)) {
            if (change.oldHolder != null) {
                endAnimation(change.oldHolder);
            }
            if (change.newHolder != null) {
                endAnimation(change.newHolder);
            }
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(running)) {
            endAnimation(holder);
        }
    }

    @Override
    public boolean isRunning() {
        return !pendingRemovals.isEmpty() || !pendingAdditions.isEmpty() || !pendingMoves.isEmpty()
                || !pendingChanges.isEmpty() || !running.isEmpty();
    }

    /**
     * Gives empty start and cancel methods, so the move and change listeners only implement the
     * end.
     */
    private abstract static class EndListener implements ViewPropertyAnimatorListener {
        @Override
        public void onAnimationStart(View view) {
        }

        @Override
        public void onAnimationCancel(View view) {
        }
    }

    /**
     * Ends an add animation: the view is reset and the addition reported.
     */
    protected class AddAnimationListener implements ViewPropertyAnimatorListener {
        private final RecyclerView.ViewHolder holder;

        public AddAnimationListener(RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onAnimationStart(View view) {
            // The start is reported when the animation really begins, not when
            // runPendingAnimations queues it.
            dispatchAddStarting(holder);
        }

        @Override
        public void onAnimationEnd(View view) {
            // The shared animator's listener is cleared before the reset, so the reset cannot
            // trigger this listener again.
            ViewCompat.animate(view).setListener(null);
            resetView(view);
            dispatchAddFinished(holder);
            finished(holder);
        }

        @Override
        public void onAnimationCancel(View view) {
            // A cancel only resets the view; it does not report the addition or remove the holder
            // from running.
            resetView(view);
        }
    }

    /**
     * Ends a remove animation: the view is reset for reuse and the removal reported.
     */
    protected class RemoveAnimationListener implements ViewPropertyAnimatorListener {
        private final RecyclerView.ViewHolder holder;

        public RemoveAnimationListener(RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onAnimationStart(View view) {
            dispatchRemoveStarting(holder);
        }

        @Override
        public void onAnimationEnd(View view) {
            // The same order as an add: the listener is cleared, the view is reset, the removal is
            // reported, and then running is updated.
            ViewCompat.animate(view).setListener(null);
            resetView(view);
            dispatchRemoveFinished(holder);
            finished(holder);
        }

        @Override
        public void onAnimationCancel(View view) {
            // A cancel only resets the view; the holder stays in running.
            resetView(view);
        }
    }
}
