/*
 * Provides the grid's item animator, which is always null, from one shared factory instance.
 * get(), provideInstance and provideItemAnimator each forward to
 * GridLayoutModule.createNullItemAnimator.
 */
package unnamed;

import dagger.internal.Factory;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

public final class GridLayoutModuleItemAnimatorFactory implements Factory<RecyclerView.ItemAnimator> {
    /**
     * The factory keeps no state, so create() always hands out this one instance.
     */
    private static final GridLayoutModuleItemAnimatorFactory INSTANCE = new GridLayoutModuleItemAnimatorFactory();

    @Override
    @Nullable
    public RecyclerView.ItemAnimator get() {
        return provideInstance();
    }

    @Nullable
    public static RecyclerView.ItemAnimator provideInstance() {
        return provideItemAnimator();
    }

    @Nullable
    public static RecyclerView.ItemAnimator provideItemAnimator() {
        return GridLayoutModule.createNullItemAnimator();
    }

    public static GridLayoutModuleItemAnimatorFactory create() {
        return INSTANCE;
    }
}
