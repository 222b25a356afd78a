/*
 * Builds view-layer objects. The two nested providers supply a RecyclerView layout manager and an
 * item decoration for a linear or a grid list. The outer methods construct use cases, managers and
 * an ad handler. Apart from the linear createItemDecoration, which returns null, every method
 * creates a new object per call, and none keeps state.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import io.reactivex.Scheduler;

public class ViewModule {
    public static class LinearLayoutProvider {

        public RecyclerView.LayoutManager createLayoutManager(Context context) {
            return new LinearLayoutManager(context);
        }

        @Nullable
        public RecyclerView.ItemDecoration createItemDecoration() {
            return null;
        }
    }

    public static class GridLayoutProvider {

        public RecyclerView.LayoutManager createLayoutManager(Context context) {
            // The second argument is the span count, so a vertical grid shows three columns.
            return new GridLayoutManager(context, 3);
        }

        public RecyclerView.ItemDecoration createItemDecoration() {
            return new GridSpacingItemDecoration(3, 3, 3);
        }
    }

    public FollowPairUseCase createFollowPairUseCase(Scheduler ioScheduler, Scheduler mainScheduler) {
        return new FollowPairUseCase(ioScheduler, mainScheduler);
    }

    public CommentManager createCommentManager(Scheduler ioScheduler, Scheduler mainScheduler) {
        CommentManager manager = new CommentManager(ioScheduler, mainScheduler);
        // The helper is attached before return, so callers receive a manager that already has its
        // ItemHelper; createReadManager follows the same pattern with a ReadHelper.
        manager.setItemHelper(new ItemHelper());
        return manager;
    }

    public ReadManager createReadManager(Scheduler ioScheduler, Scheduler mainScheduler) {
        ReadManager manager = new ReadManager(ioScheduler, mainScheduler);
        manager.setReadHelper(new ReadHelper());
        return manager;
    }

    public AdActionHandler2 createAdActionHandler(Context context) {
        // The second constructor argument is passed as null.
        return new AdActionHandler2(context, null);
    }


}
