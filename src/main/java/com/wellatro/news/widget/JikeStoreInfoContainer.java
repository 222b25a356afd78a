/*
 * The constructor builds the row in code: a 56dp square picture on the left, then a vertical
 * column of name, score and place texts. setData stores the card's doc id and merchant and fills
 * the texts. onClick reads those two stored fields later, so it acts on whatever setData last
 * received. The score and place lines are joined from optional merchant fields, and absent parts
 * are skipped.
 */
package com.wellatro.news.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.JikeAppStoreInfo;
import com.wellatro.nightmode.widget.YdTextView;

/**
 * The merchant row of a Jike card: picture, name, score and average price, and the place and
 * category. A tap opens the merchant's deep link when an app takes it, otherwise its page.
 */
public class JikeStoreInfoContainer extends LinearLayout implements View.OnClickListener {
    private final YdNetworkImageView imageView;
    private final YdTextView nameView;
    private final YdTextView scoreView;
    private final YdTextView placeView;
    /**
     * Set only by setData and read again by onClick, which ignores taps while this is null.
     */
    private JikeAppStoreInfo storeInfo;
    private String docId;

    public JikeStoreInfoContainer(Context context) {
        this(context, null);
    }

    public JikeStoreInfoContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = dp(56);
        imageView = new YdNetworkImageView(context);
        addView(imageView, new LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        // A width of 0 with weight 1 makes the text column take all the width left after the
        // picture and its 10dp margin.
        LayoutParams textsParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        textsParams.leftMargin = dp(10);
        addView(texts, textsParams);
        nameView = new YdTextView(context);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        nameView.setSingleLine();
        texts.addView(nameView);
        scoreView = new YdTextView(context);
        scoreView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        texts.addView(scoreView);
        placeView = new YdTextView(context);
        placeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        placeView.setSingleLine();
        texts.addView(placeView);
        setOnClickListener(this);
    }

    /**
     * Turns dp into pixels with the screen density and truncates the result; at density 2.0,
     * dp(56) gives 112 pixels.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Shows the merchant of the card docId.
     */
    public void setData(String docId, JikeAppStoreInfo storeInfo) {
        this.docId = docId;
        this.storeInfo = storeInfo;
        // With null, onClick ignores taps, but the views keep whatever text and picture they
        // showed before.
        if (storeInfo == null) {
            return;
        }
        imageView.setImageUrl(storeInfo.frontImage, 3, false);
        nameView.setText(storeInfo.name);
        StringBuilder score = new StringBuilder();
        // A score only shows when it is above zero.
        if (storeInfo.targetScore > 0) {
            score.append(storeInfo.targetScore).append("分");
        }
        // avgPrice is NaN when the document has none.
        if (!Double.isNaN(storeInfo.avgPrice) && storeInfo.avgPrice > 0) {
            if (score.length() > 0) {
                score.append("  ");
            }
            score.append("人均¥").append((int) storeInfo.avgPrice);
        }
        scoreView.setText(score);
        // When there is neither score nor price, GONE hides the empty line so it takes no height.
        scoreView.setVisibility(score.length() > 0 ? VISIBLE : GONE);
        StringBuilder place = new StringBuilder();
        // The parts go in the order area, subcategory, district, and null or empty parts are
        // dropped. The separator only goes between parts that are present, so area "A", no
        // subcategory and district "B" give "A · B".
        for (String part : new String[]{storeInfo.area, storeInfo.thirdpartySubcatClassContent, storeInfo.district}) {
            if (!TextUtils.isEmpty(part)) {
                if (place.length() > 0) {
                    place.append(" · ");
                }
                place.append(part);
            }
        }
        placeView.setText(place);
    }

    @Override
    public void onClick(View v) {
        if (storeInfo == null) {
            return;
        }
        Context context = getContext();
        if (!TextUtils.isEmpty(storeInfo.deeplink)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeInfo.deeplink));
            // resolveActivity checks that some app takes the link before startActivity is called,
            // which avoids ActivityNotFoundException. When no app takes it, the code falls through
            // to the web page.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
                return;
            }
        }
        // The page opens with the card's doc id; when there is neither a usable link nor a url,
        // the tap does nothing.
        if (!TextUtils.isEmpty(storeInfo.url)) {
            HipuWebViewActivity.launch(new HipuWebViewActivity.IntentBuilder(context).url(storeInfo.url).docId(docId));
        }
    }
}
