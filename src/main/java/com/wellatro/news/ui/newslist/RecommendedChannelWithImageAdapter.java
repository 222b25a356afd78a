/*
 * Backs a horizontal RecyclerView of channel items with views built entirely in code. setData
 * copies the items into the adapter's own list. onCreateViewHolder builds a vertical cell with a
 * 44 dp oval image over a one-line name. onBindViewHolder fills that cell from the item at its
 * position and routes taps to the listener given at construction. ItemViewHolder keeps the two
 * children, so binding needs no view lookups.
 */
package com.wellatro.news.ui.newslist;

import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtil;

/**
 * The channels of a recommended-channels card (under its header picture, or when they are too many
 * for its fixed slots): a horizontal row of round icons with their names. A tap on an item goes to
 * the listener.
 */
public class RecommendedChannelWithImageAdapter extends RecyclerView.Adapter<RecommendedChannelWithImageAdapter.ItemViewHolder> {

    /** Told which channel the user tapped. */
    public interface OnItemClickListener {
        void onItemClick(FullContentNaviItem item);
    }

    private final OnItemClickListener listener;
    /**
     * The adapter's own list: items are copied in, so later changes to the caller's list do not
     * show here.
     */
    private final List<FullContentNaviItem> items = new ArrayList<>();

    /**
     * A null listener is accepted, and taps are then ignored.
     */
    public RecommendedChannelWithImageAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Replaces the items; a null list leaves none. */
    public void setData(List<FullContentNaviItem> data) {
        // Clears first, so each call replaces the items instead of appending to them.
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout itemView = new LinearLayout(parent.getContext());
        itemView.setOrientation(LinearLayout.VERTICAL);
        itemView.setGravity(Gravity.CENTER_HORIZONTAL);
        YdRoundedImageView image = new YdRoundedImageView(parent.getContext());
        image.setOval(true);
        // Converted to pixels for each new cell. The same value sets the width and the height, so
        // the oval image is a circle.
        int side = DensityUtil.dp2px(44);
        itemView.addView(image, new LinearLayout.LayoutParams(side, side));
        YdTextView name = new YdTextView(parent.getContext());
        name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        // A single line keeps long channel names from making the cell taller.
        name.setSingleLine(true);
        itemView.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(itemView, image, name);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // The position comes from the RecyclerView and stays below getItemCount, which is the list
        // size.
        final FullContentNaviItem item = items.get(position);
        holder.image.setImageUrl(item.icon, 4, true);
        holder.name.setText(item.title);
        // A new click listener is set on every bind, so a recycled cell reports the item it now
        // shows, not the one it held before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked on each tap, matching the null listener that the constructor accepts.
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        final YdRoundedImageView image;
        final YdTextView name;

        ItemViewHolder(View itemView, YdRoundedImageView image, YdTextView name) {
            super(itemView);
            this.image = image;
            this.name = name;
        }
    }
}
