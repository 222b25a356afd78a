/*
 * Fills a recycler list with share menu items; each view holder gets this adapter as its selection
 * listener. A tap travels from the holder to onItemSelected and on to the OnItemClickListener as
 * the item's type. The text color is chosen from night mode each time a row is bound.
 */
package com.wellatro.news.ui.share2.popupInList;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.wellatro.news.R;

import unnamed.NightModeManager;
import unnamed.ShareMenuItem;
import unnamed.ShareMenuViewHolder;

/**
 * One row of the share sheet: its menu items, each shown with its icon and title. A tapped item
 * is reported by its type.
 */
public class PopupFromBottomMoreThanShareListAdapter extends RecyclerView.Adapter<ShareMenuViewHolder>
        implements ShareMenuViewHolder.OnItemSelectedListener {

    public interface OnItemClickListener {
        void onItemClick(int id);
    }

    private final ShareMenuItem[] items;
    private final OnItemClickListener listener;

    public PopupFromBottomMoreThanShareListAdapter(ShareMenuItem[] items, OnItemClickListener listener) {
        // A null array becomes an empty one, so the list shows no rows instead of failing in
        // getItemCount or onBindViewHolder.
        this.items = items == null ? new ShareMenuItem[0] : items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ShareMenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShareMenuViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.share_menu_item, parent, false), this);
    }

    @Override
    public void onBindViewHolder(@NonNull ShareMenuViewHolder holder, int position) {
        // Looked up on every bind, so rows bound after a night mode switch take the new color
        // without a new adapter.
        int color = ContextCompat.getColor(holder.getContext(), NightModeManager.getInstance().isNightMode()
                ? R.color.title_text_nt : R.color.title_text);
        holder.bind(items[position], color);
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    @Override
    public void onItemSelected(int type) {
        // With no listener, taps are silently dropped.
        if (listener != null) {
            listener.onItemClick(type);
        }
    }
}
