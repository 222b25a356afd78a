/*
 * A base view holder that keeps the bound item and its AdCardPresenter extra, and passes the extra
 * to an optional ItemBinder helper. Subclasses override onBindWithExtra and call super first,
 * because item and extraData are stored there for their click handlers. getLifecycleOwner reads
 * the host of the stored extra, so it returns null until a non-null extra has been bound.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import unnamed.AdCardPresenter;
import unnamed.BindableViewHolder;
import unnamed.FeedDelegate;
import unnamed.ItemBinder;
import unnamed.NewsAdapter;

public class BaseItemViewHolderWithExtraData<Item, ActionHelper extends ItemBinder<? super Item>>
		extends BindableViewHolder<Item, AdCardPresenter> {
	protected ActionHelper actionHelper;
	protected Item item;
	protected AdCardPresenter extraData;

	public BaseItemViewHolderWithExtraData(ViewGroup parent, int layoutResId, @Nullable ActionHelper actionHelper) {
		super(parent, layoutResId);
		this.actionHelper = actionHelper;
	}

	public BaseItemViewHolderWithExtraData(View itemView, @Nullable ActionHelper actionHelper) {
		super(itemView);
		this.actionHelper = actionHelper;
	}

	@CallSuper
	@Override
	public void onBindWithExtra(Item data, @Nullable AdCardPresenter extra) {
		this.item = data;
		this.extraData = extra;
		// The helper is bound only when both it and the extra exist; a null extra leaves the
		// helper's earlier binding untouched.
		if (actionHelper != null && extra != null) {
			actionHelper.bind(extra);
		}
	}

	/**
	 * Returns the presenter's lifecycle owner for a NewsAdapter or FeedDelegate host, and null for
	 * any other host or when no extra is bound.
	 */
	public LifecycleOwner getLifecycleOwner() {
		if (extraData == null) {
			return null;
		} else if (extraData.host instanceof NewsAdapter) {
			return ((NewsAdapter) extraData.host).getPresenter().getLifecycleOwner();
		} else if (extraData.host instanceof FeedDelegate) {
			return ((FeedDelegate)extraData.host).getPresenter().getLifecycleOwner();
		}
		return null;
	}
}
