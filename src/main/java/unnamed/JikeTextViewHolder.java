/*
 * Shows a text-and-pictures Jike card body: emotion-rendered summary text, a picture grid laid out
 * by JikePicSingleSizeBinder, and an optional app-store panel. JikeViewHolder's constructor calls
 * initSubviews before this class's own field initializers run. That is why the views are assigned
 * there and picLayouter is used only later, in bindBody. The holder registers itself with
 * DensityUtils so that font-size changes rescale and re-render the text.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.Dimension;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.widget.JikePicContainer;
import com.wellatro.news.widget.JikeStoreInfoContainer;
import com.wellatro.nightmode.widget.YdTextView;

public class JikeTextViewHolder extends JikeViewHolder implements DensityUtils.FontSizeListener {

    private final JikePicSingleSizeBinder picLayouter = new JikePicSingleSizeBinder(new DefaultJikeImgSizeProvider());
    private YdTextView contentView;
    private JikePicContainer picContainer;
    private JikeStoreInfoContainer storeInfoView;
    private AbstractJikePicListener picClickListener;
    @Dimension(unit = Dimension.DP)
    private float fontSize;


    public JikeTextViewHolder(View itemView, Context context) {
        super(itemView, context);
        DensityUtils.addListener(this);
        onFontSizeChange();
    }

    @Override
    protected void initSubviews(View rootView) {
        contentView = (YdTextView) rootView.findViewById(R.id.jike_content);
        picContainer = (JikePicContainer) rootView.findViewById(R.id.jike_pic_container);
        picClickListener = new JikePicViewerListener();
        picContainer.setOnChildClickListener(picClickListener);
        storeInfoView = (JikeStoreInfoContainer) rootView.findViewById(R.id.store_container);
    }

    /**
     * The summary view is clickable only while it shows text; clearing the listener on an empty
     * summary stops a recycled row from reacting to taps on a hidden view.
     */
    @Override
    public void bindBody() {
        if (!TextUtils.isEmpty(card.summary)) {
            contentView.setVisibility(View.VISIBLE);
            CharSequence pattern = EmotionManager.replaceEmotionText(card.summary, contentView.getTextSize());
            contentView.setText(pattern);
            contentView.setOnClickListener(this);
        } else {
            contentView.setVisibility(View.GONE);
            contentView.setOnClickListener(null);
        }
        picClickListener.bind(card,null,sourceType);
        picLayouter.bindPics(picContainer, card);

        if (card.appStoreInfo == null) {
            storeInfoView.setVisibility(View.GONE);
        } else {
            storeInfoView.setVisibility(View.VISIBLE);
            storeInfoView.setData(this.card.id, card.appStoreInfo);
        }
    }

    @Override
    public void onFontSizeChange() {
        // The dp base is captured once from the layout's initial text size, so each change scales
        // from that base instead of compounding: a 16dp base always maps to getScaledDpSize(16).
        if (fontSize == 0) {
            fontSize = DensityUtil.pxToDp(contentView.getTextSize());
        }
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DensityUtils.getScaledDpSize(fontSize));
        // card is still null when this runs from the constructor; afterwards the summary is
        // re-rendered so the emotion images match the new text size.
        if(card!=null){
            CharSequence pattern = EmotionManager.replaceEmotionText(card.summary, contentView.getTextSize());
            contentView.setText(pattern);
        }
    }

}
