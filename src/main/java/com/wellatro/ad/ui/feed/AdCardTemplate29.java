/*
 * Shows an ad as a row of four tappable images, each of which can open its own target. A tap first
 * records the click through trackClick, then maps the tapped view to its slot index. It then
 * rewrites the shared adCard with that slot's tab item (URL, app details or phone number, plus a
 * type) before the inherited handleClick acts on it. bindData fills the four slots only when the
 * card supplies exactly four image URLs.
 */
package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

public class AdCardTemplate29 extends AdBaseCardView {
    /**
     * The order here fixes which index each view uses in tabItems and image_urls.
     */
    private final int[] tabIds = new int[]{R.id.tab_img1, R.id.tab_img2, R.id.tab_img3, R.id.tab_img4};
    private final YdNetworkImageView[] tabImages = new YdNetworkImageView[4];

    public AdCardTemplate29(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdCardTemplate29(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AdCardTemplate29(Context context) {
        this(context, null);
    }

    @Override
    protected void initViews() {
        if (!initialized) {
            super.initViews();
            for (int i = 0; i < 4; i++) {
                tabImages[i] = (YdNetworkImageView) findViewById(tabIds[i]);
                // All four images send their taps to this card's onClick.
                tabImages[i].setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The click is tracked before the slot is resolved, so a tap counts even when no tab item
        // matches it.
        trackClick();

        int id = v.getId();
        if (id == R.id.tab_img1) {
            handleTabAction(v, 0);
        } else if (id == R.id.tab_img2) {
            handleTabAction(v, 1);
        } else if (id == R.id.tab_img3) {
            handleTabAction(v, 2);
        } else if (id == R.id.tab_img4) {
            handleTabAction(v, 3);
        }
    }

    // 0: web page, 1: app, 2: phone call; anything else falls back to the default click
    private void handleTabAction(View v, int index) {
        // A slot without a matching tab item does nothing beyond the tracked click. The setters
        // change adCard itself, so a tap's values stay on the card afterwards. For example,
        // tapping slot 2 when its actionType is 2 leaves type 2 and that phone number set.
        if (adCard.tabItems != null && adCard.tabItems.size() > index) {
            switch (adCard.tabItems.get(index).actionType) {
                case 0:
                    String webUrl = adCard.tabItems.get(index).webUrl;
                    adCard.setClickUrl(webUrl);
                    adCard.setType(0);
                    adCard.setSource(adCard.tabItems.get(index).webSource);
                    handleClick();
                    break;
                case 1:
                    String packageName = adCard.tabItems.get(index).packageName;
                    String apkName = adCard.tabItems.get(index).apkName;
                    String startClass = adCard.tabItems.get(index).startClass;
                    String apkUrl = adCard.tabItems.get(index).apkUrl;
                    adCard.setPackageName(packageName);
                    adCard.setApkName(apkName);
                    adCard.setStartClass(startClass);
                    adCard.setApkUrl(apkUrl);
                    adCard.setType(1);
                    handleClick();
                    break;
                case 2:
                    String phoneNum = adCard.tabItems.get(index).phoneNumber;
                    adCard.setPhoneNumber(phoneNum);
                    adCard.setType(2);
                    handleClick();
                    break;
                default:
                    // An unknown action type marks the card with type -1 and still goes through
                    // handleClick.
                    adCard.setType(-1);
                    handleClick();
                    break;
            }
        }
    }

    @Override
    protected void bindData() {
        // Any other URL count leaves all four images as they were. An empty URL hides only its own
        // slot, with GONE.
        if (adCard.image_urls.length == 4) {
            for (int i = 0; i < adCard.image_urls.length; i++) {
                if (!TextUtils.isEmpty(adCard.image_urls[i])) {
                    loadImage(tabImages[i], adCard.image_urls[i], 0);
                    tabImages[i].setVisibility(VISIBLE);
                } else {
                    tabImages[i].setVisibility(GONE);
                }
            }
        }
    }
}
