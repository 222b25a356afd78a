package com.wellatro.terra;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;

import unnamed.BindableViewHolder;

/**
 * A card row bound to an item of type T. The card lists create it like any bindable row and bind
 * it through onBind; the extra they pass is not used.
 */
public class BaseViewHolder<T> extends BindableViewHolder<T, Object> {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Inflates layoutResId against parent, without attaching it.
     */
    public BaseViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
        super(parent, layoutResId);
    }

    @Override
    public void onBindWithExtra(T data, Object extra) {
        onBind(data);
    }

    /**
     * Fills the row with item.
     */
    public void onBind(T item) {
    }
}
