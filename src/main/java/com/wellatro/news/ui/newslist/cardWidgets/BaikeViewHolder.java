/*
 * Binds a card with an image, a summary and two to four link tabs, and opens any tapped link in
 * the in-app web view. onBind sets each clickable view's link as a String tag. The shared onClick
 * reads that tag, adds a scheme if none is present, starts HipuWebViewActivity, then reports the
 * click three ways. onAttached logs a display event from the card stored by onBind, so it relies
 * on a prior bind.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.BaikeCard;
import com.wellatro.terra.BaseViewHolder;

import unnamed.ActionLogger;
import unnamed.ActionReporter;
import unnamed.Analytics;
import unnamed.AppContext2;
import unnamed.CommonBusinessModule;
import unnamed.PageEnumProvider;

@NBSInstrumented
public class BaikeViewHolder extends BaseViewHolder<BaikeCard> implements View.OnClickListener {
	// 图片
	private final YdNetworkImageView contentImage = findView(R.id.baikeContentImage);
	// 内容摘要
	private final TextView contentText = findView(R.id.baikeContentTxt);
	// 详情tab上部链接容器
	private final View tabsContainer = findView(R.id.baikeTabs);
	// 各个标签
	private final TextView tabLink1 = findView(R.id.baikeTab1);
	private final TextView tabLink2 = findView(R.id.baikeTab2);
	private final TextView tabLink3 = findView(R.id.baikeTab3);
	private final TextView tabLink4 = findView(R.id.baikeTab4);
	// 分割线
	private final View separator2 = findView(R.id.baikeSep2);
	private final View separator3 = findView(R.id.baikeSep3);

	/**
	 * Set by onBind and read by both onClick and onAttached.
	 */
	private BaikeCard card;

	/**
	 * @param parent is parent viewgroup. Use a viewgroup to define LayoutParam and
	 *               help get its context.
	 */
	public BaikeViewHolder(ViewGroup parent) {
		super(parent, R.layout.card_baike);
	}

	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		if (tag instanceof String) {
			String link = (String) tag;
			// Empty links are ignored before anything is started or reported.
			if (TextUtils.isEmpty(link)) {
				return;
			}
			String lowerLink = link.toLowerCase();
			if (!(lowerLink.startsWith("http://") || lowerLink.startsWith("https://"))) {
				link = "http://" + link;
			}
			try {
				// Started from the application context rather than an activity, which is why the
				// new-task flag below is required.
				Intent intent = new Intent(AppContext2.getContext(),
						HipuWebViewActivity.class);
				intent.putExtra("url", link);
				intent.putExtra("impid", card.impId);
				intent.putExtra("logmeta", card.log_meta);
				// set the new task flag
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				AppContext2.getContext().startActivity(intent);
			} catch (ActivityNotFoundException e) {
				// When no activity handles the intent, the method returns and none of the click
				// reports are sent.
				return;
			}
			// 上报点击事件
			if (card != null) {
				ActionReporter reporter = new ActionReporter(null);
				reporter.reportCardClick(card.id, card.cType, card.impId, card.pageId);
				reporter.send();
			}

			Context context = v.getContext();
			// The check is for HipuBaseAppCompatActivity but the cast is to PageEnumProvider, so
			// this relies on that activity type providing the page id.
			if (context != null && context instanceof HipuBaseAppCompatActivity) {
				ActionLogger.logCardClick(((PageEnumProvider) context).getPageEnumId(), card.cardLogId, card,
						CommonBusinessModule.getInstance().appId, CommonBusinessModule.getInstance().channelId, "");
			}
			Analytics.trackEvent(getContext(), "clickBaike");
		}
	}

	@Override
	public void onBind(BaikeCard card) {
		// Each clickable view gets the card url as its tag and this holder as its listener, which
		// is how onClick finds the link.
		this.card = card;
		contentImage.setImageUrl(this.card.image, 4, true);
		contentImage.setTag(this.card.url);
		contentImage.setOnClickListener(this);

		contentText.setText(this.card.mSummary);
		contentText.setTag(this.card.url);
		contentText.setOnClickListener(this);

		// Tabs appear only with at least two links. With two links, tabs 3 and 4 and both
		// separators hide; with three, tab 4 and separator 3 hide; with four or more, all four
		// show, and links after the fourth are not shown.
		if (this.card.mLinksItem != null && this.card.mLinksItem.size() >= 2 /*至少会有两个Link*/) {
			tabsContainer.setVisibility(View.VISIBLE);
			tabLink1.setText(this.card.mLinksItem.get(0).getText());
			tabLink1.setTag(this.card.mLinksItem.get(0).getUrl());
			tabLink1.setOnClickListener(this);

			tabLink2.setText(this.card.mLinksItem.get(1).getText());
			tabLink2.setTag(this.card.mLinksItem.get(1).getUrl());
			tabLink2.setOnClickListener(this);

			if (this.card.mLinksItem.size() == 2) {
				tabLink3.setVisibility(View.GONE);
				tabLink4.setVisibility(View.GONE);
				separator2.setVisibility(View.GONE);
				separator3.setVisibility(View.GONE);
			} else {
				tabLink3.setVisibility(View.VISIBLE);
				separator2.setVisibility(View.VISIBLE);
				tabLink3.setText(this.card.mLinksItem.get(2).getText());
				tabLink3.setTag(this.card.mLinksItem.get(2).getUrl());
				tabLink3.setOnClickListener(this);

				if (this.card.mLinksItem.size() == 3) {
					tabLink4.setVisibility(View.GONE);
					separator3.setVisibility(View.GONE);
				} else {
					tabLink4.setVisibility(View.VISIBLE);
					separator3.setVisibility(View.VISIBLE);
					tabLink4.setText(this.card.mLinksItem.get(3).getText());
					tabLink4.setTag(this.card.mLinksItem.get(3).getUrl());
					tabLink4.setOnClickListener(this);
				}
			}

			// The row view gets this holder as its listener only when the tabs are shown.
			findView(R.id.channel_news_normal_item).setOnClickListener(this);
		} else {
			tabsContainer.setVisibility(View.GONE);
		}
	}

	@Override
	public void onAttached() {
		// 上报显示事件
		ContentValues contentValues = new ContentValues();
		// The optional fields are added only when non-empty, while itemid is always added before
		// the event is logged.
		if (!TextUtils.isEmpty(card.log_meta)) {
			contentValues.put("logmeta", card.log_meta);
		}
		if (!TextUtils.isEmpty(card.impId)) {
			contentValues.put("impid", card.impId);
		}
		contentValues.put("itemid", card.id);
		ActionLogger.logEvent(3026, contentValues);
	}
}
