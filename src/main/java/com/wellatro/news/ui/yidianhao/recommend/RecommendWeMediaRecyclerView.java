/*
 * Provides a horizontal RecyclerView for recommended channels that configures itself in every
 * constructor. Each constructor installs a horizontal LinearLayoutManager, item spacing and a
 * ScaleItemAnimator. Added items grow from zero scale to full size over 300 ms. Removed items
 * shrink to zero with a duration of 0, so removal is immediate. updateVisibleItems walks the
 * currently laid-out children and calls unregister on each RecommendedWeMediaHolder.
 */
package com.wellatro.news.ui.yidianhao.recommend;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.nightmode.widget.YdRecyclerView;

import unnamed.DensityUtil;
import unnamed.RecommendedWeMediaHolder;
import unnamed.ViewPropertyItemAnimator;

public class RecommendWeMediaRecyclerView extends YdRecyclerView{

    public RecommendWeMediaRecyclerView(Context context) {
        super(context);
        setupLayout();
    }

    public RecommendWeMediaRecyclerView(Context context,
                                        @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupLayout();
    }

    public RecommendWeMediaRecyclerView(Context context, @Nullable AttributeSet attrs,
                                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupLayout();
    }

    public void setupLayout() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        // When the view is detached from its window, its children are returned to the recycled
        // view pool instead of being kept attached.
        layoutManager.setRecycleChildrenOnDetach(true);
        setLayoutManager(layoutManager);
        addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every item gets a 6 dp trailing gap. The item at adapter position 0 also gets a
                // 15 dp leading inset. Views whose position resolves to NO_POSITION (-1) get no
                // leading inset.
                outRect.right = DensityUtil.dp2px(6);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = DensityUtil.dp2px(15);
                }
            }
        });
        RecyclerView.ItemAnimator itemAnimator = new ScaleItemAnimator();
        itemAnimator.setAddDuration(300);
        // With a zero remove duration, the scale-down in startRemoveAnimation ends at once.
        itemAnimator.setRemoveDuration(0);
        setItemAnimator(itemAnimator);
    }

    public void setChannelAdapter(RecyclerView.Adapter<RecommendedWeMediaHolder> adapter) {
        setAdapter(adapter);
    }

    /**
     * Calls unregister only on holders that are currently laid out. Recycled or off-screen
     * holders are not reached.
     */
    public void updateVisibleItems() {
        // The layout manager is non-null here because every constructor calls setupLayout. The
        // loop re-reads getChildCount on each pass.
        RecyclerView.LayoutManager layoutManager = this.getLayoutManager();
        if (layoutManager.getChildCount() > 0) {
            for (int i = 0; i < layoutManager.getChildCount(); i++) {
                // The instanceof check skips any holder of another type.
                if (getChildViewHolder(layoutManager.getChildAt(i)) instanceof RecommendedWeMediaHolder) {
                    ((RecommendedWeMediaHolder) getChildViewHolder(layoutManager.getChildAt(i))).unregister();
                }
            }
        }
    }
    /**
     * Has a private constructor, so only this class creates it, and it does so in setupLayout.
     */
    static class ScaleItemAnimator extends ViewPropertyItemAnimator {
        private ScaleItemAnimator() {
        }

        @Override
        public boolean animateChange
                (final RecyclerView.ViewHolder oldHolder,
                 final RecyclerView.ViewHolder newHolder,
                 final int fromLeft, final int fromTop, final int toLeft, final int toTop) {
            // When the same holder represents both states, the change is run as a plain move
            // instead of a change involving two holders.
            if (oldHolder == newHolder) {
                return animateMove(oldHolder, fromLeft, fromTop, toLeft, toTop);
            }
            return super.animateChange(oldHolder, newHolder, fromLeft, fromTop, toLeft, toTop);
        }

        @Override
        protected void startRemoveAnimation(ViewHolder holder) {
            ViewCompat.animate(holder.itemView)
                    .scaleX(0f)
                    .scaleY(0f)
                    .setDuration(getRemoveDuration())
                    .setInterpolator(interpolator)
                    .setListener(new ViewPropertyItemAnimator.RemoveAnimationListener(holder))
                    .start();
        }

        @Override
        protected void prepareAddAnimation(ViewHolder holder) {
            // Starting at scale 0 keeps an added item invisible until startAddAnimation scales it
            // back to 1 over getAddDuration(), which is 300 ms as set in setupLayout.
            holder.itemView.setScaleX(0);
            holder.itemView.setScaleY(0);
        }

        @Override
        protected void startAddAnimation(ViewHolder holder) {
            ViewCompat.animate(holder.itemView)
                    .scaleX(1)
                    .scaleY(1)
                    .setDuration(getAddDuration())
                    .setInterpolator(interpolator)
                    .setListener(new ViewPropertyItemAnimator.AddAnimationListener(holder))
                    .start();
        }

    }
}
