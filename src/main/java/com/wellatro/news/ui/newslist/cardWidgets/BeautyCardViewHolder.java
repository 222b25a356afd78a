/*
 * Shows a picture card with its image sized to the picture's aspect ratio, a title and an
 * interaction panel, and forwards taps, shares, comments and thumbs-up to a BeautyPresenter. The
 * image width is a static value shared by all instances; it is computed on first construction and
 * recomputed when a configuration change event arrives. The holder registers with EventBus while
 * attached and unregisters on detach. At construction it also registers as a font-size listener so
 * it can rescale the title.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.support.annotation.Dimension;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.userinteraction.CardUserInteractionPanel;
import com.wellatro.news.ui.newslist.data.PictureCard;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdCardPresenter;
import unnamed.BeautyPresenter;
import unnamed.ConfigurationChangedEvent;
import unnamed.DensityUtil;
import unnamed.DensityUtils;

@NBSInstrumented
public class BeautyCardViewHolder extends BaseItemViewHolderWithExtraData<PictureCard, BeautyPresenter<PictureCard>> implements View.OnClickListener, CardUserInteractionPanel.OnShareClickListener, CardUserInteractionPanel.OnCommentClickListener, CardUserInteractionPanel.OnThumbUpClickListener, DensityUtils.FontSizeListener {
	/**
	 * A value of -1 means not yet computed; every instance of this holder shares the value.
	 */
	private static int imageWidth = -1;
	/**
	 * The base title size in dp, captured once from the layout's text size and then scaled.
	 */
	@Dimension(unit = Dimension.DP) private float fontSize;
	public int defaultLimit = 24;

	private final YdNetworkImageView image = findView(R.id.imageView);
	private final ReadStateTitleView title = findView(R.id.title);
	private final CardUserInteractionPanel userInteractionPanel = findView(R.id.user_interaction_panel);

	public BeautyCardViewHolder(ViewGroup parent) {
		// A new presenter per holder becomes actionHelper; the casts in the click handlers rely on
		// it being a BeautyPresenter.
		super(parent, R.layout.card_beauty_ns, new BeautyPresenter());
		userInteractionPanel.setOnCommentClickListener(this);
		userInteractionPanel.setOnShareClickListener(this);
		userInteractionPanel.setOnThumbUpClickListener(this);
		findView(R.id.channel_beauty_item).setOnClickListener(this);

		DensityUtils.registerFontSizeListener(this);
		// Called once here so the first title size already follows the current font setting.
		onFontSizeChange();

		Context context = getContext();
		if (imageWidth == -1) {
			computeImageWidth(context);
		}
	}

	@Override
	public void onBindWithExtra(PictureCard data, @Nullable AdCardPresenter extraData) {
		super.onBindWithExtra(data, extraData);
		userInteractionPanel.bindData(data, extraData);
		// An empty image url hides the image and leaves its size untouched.
		if (TextUtils.isEmpty(data.image)) {
			image.setVisibility(View.GONE);
		} else {
			// The cast relies on the image sitting in a LinearLayout. The height uses integer
			// math, so a width of 1000 and an 800x600 picture give 1000*600/800 = 750; data.width
			// must be non-zero.
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) image.getLayoutParams();
			//按图片原始宽高比计算高度
			layoutParams.height = imageWidth * data.height / data.width;
			layoutParams.width = imageWidth;
			image.setLayoutParams(layoutParams);


			image.setVisibility(View.VISIBLE);
			image.setImageUrl(data.image, 7, false);
		}

		// The title shows only when it is non-empty and, after zero-width spaces are removed, does
		// not start with a fixed prefix.
		if (!TextUtils.isEmpty(data.title) && (data.title == null || !data.title.replaceAll("\u200B", "").startsWith("一点精选"))) {
			title.setVisibility(View.VISIBLE);
			title.setCard(data);
		} else {
			title.setVisibility(View.GONE);
		}
	}

	private static void computeImageWidth(Context context) {
		// Uses the shorter screen side minus padding on both sides, so the width does not depend
		// on orientation; for example, 1080 by 1920 with 24px padding gives 1080 - 48 = 1032.
		imageWidth = (int) (Math.min(DensityUtil.screenWidth(), DensityUtil.screenHeight())
				- 2 * context.getResources().getDimension(R.dimen.news_list_beauty_padding));
	}

	@Override
	public void onClick(View v) {
		// Only the item root opens the detail view, and an exposure report follows the opening.
		if (v.getId() == R.id.channel_beauty_item) {
			((BeautyPresenter) actionHelper).openBeautyDetail(item, image);
			((BeautyPresenter) actionHelper).onCardExposed(item);
		}
	}

	@Override
	public void onFontSizeChange() {
		// Zero means not yet captured. Capturing only once keeps repeated font changes from
		// compounding the scale.
		if (fontSize == 0) {
			fontSize = DensityUtil.pxToDp(title.getTextSize());
		}
		title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DensityUtils.scaleFontSize(fontSize));
	}

	@Override
	public boolean onShareClick() {
		((BeautyPresenter) actionHelper).shareCard(item);
		return false;
	}

	@Override
	public void onShareFinished() {

	}

	@Override
	public boolean onCommentClick() {
		((BeautyPresenter) actionHelper).reportCardDetail(item);
		return false;
	}

	@Override
	public void onCommentFinished() {

	}

	@Override
	public boolean onThumbUpClick() {
		((BeautyPresenter) actionHelper).toggleThumb(item);
		return false;
	}

	@Override
	public void onThumbUpFinished() {

	}
	@Override
	public void onAttached() {
		super.onAttached();
		// Guarded because EventBus rejects registering a subscriber that is already registered,
		// and onAttached can run again.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public void onDetached() {
		super.onDetached();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventComming(IBaseEvent event) {
		if (event instanceof ConfigurationChangedEvent) {
			// On a configuration change, the width is recomputed with the shorter side and padding,
			// and only this holder's image is resized.
			computeImageWidth(getContext());
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) image.getLayoutParams();
			layoutParams.height = imageWidth * item.height / item.width;
			layoutParams.width = imageWidth;
			image.setLayoutParams(layoutParams);
		}
	}

}
