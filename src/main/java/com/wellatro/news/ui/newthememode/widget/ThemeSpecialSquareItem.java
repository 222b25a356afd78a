/*
 * Fills one theme square list item from a card. It inflates card_theme_square_item into itself,
 * then bindCard copies a ThemeSpecialTopicCard's themeInfo cover, name and document count into the
 * three child views. The count reads as a formatted number followed by a "contents" or "videos"
 * suffix, chosen by theme type. Only the number part is drawn in a highlight color.
 */
package com.wellatro.news.ui.newthememode.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ThemeInfo;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.ThemeSpecialTopicCard;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.TextFormatter;

/**
 *
 * 特别专题广场列表项
 *
 */

//见 card_theme_square_item.xml
public class ThemeSpecialSquareItem extends LinearLayout{
    public ThemeSpecialSquareItem(Context context) {
        super(context);
        initViews();
    }

    public ThemeSpecialSquareItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    protected ThemeSpecialSquareItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private YdNetworkImageView squareImage;

    private YdTextView newsTitleView;

    private YdTextView newsCountView;

    /**
     * Inflates the layout with this view as the root, so the child lookups below search inside it.
     */
    private void initViews() {
        inflate(getContext(), R.layout.card_theme_square_item, this);
        squareImage = (YdNetworkImageView) findViewById(R.id.square_image);
        newsTitleView = (YdTextView) findViewById(R.id.square_news_title);
        newsCountView = (YdTextView) findViewById(R.id.square_news_count);
    }

    /**
     * The item is hidden for any card that is not a ThemeSpecialTopicCard, or that has null
     * themeInfo. It is made VISIBLE again when a valid card is bound, so a reused item that was
     * hidden once shows its content.
     */
    public void bindCard(Card card) {
        if(card instanceof ThemeSpecialTopicCard) {
            ThemeInfo info = ((ThemeSpecialTopicCard) card).themeInfo;
            if(info!= null) {
                setVisibility(VISIBLE);
                // The 150x150 image size is set before the URL, so the request uses that size.
                squareImage.setCustomizedImageSize(150,150);
                squareImage.setImageUrl(info.themeCoverUrl, 5, false);
                newsTitleView.setText(info.themeName);

                // A count of zero or less clears the text, so a reused item does not keep the
                // count of the card it showed before.
                if(info.themeDocCount > 0){
                    String docCount = TextFormatter.formatCount(info.themeDocCount);
                    String wordCount = docCount + "条内容";
                    // The comparison ignores case. Only "shortvideo" or "video" switches the
                    // suffix to videos; any other type, including null, keeps the contents suffix.
                    if ("shortvideo".equalsIgnoreCase(info.themeType) ||
                            "video".equalsIgnoreCase(info.themeType)) {
                        wordCount = docCount + "条视频";
                    }
                    SpannableString numSpan = new SpannableString(wordCount);
                    // The span ends at the first '条', which is where the number stops. For
                    // example, docCount "12" gives "12条内容", indexOf returns 2, and only "12" is
                    // colored.
                    numSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5b5f")), 0, wordCount.indexOf('条'), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    newsCountView.setText(numSpan);
                }else {
                    newsCountView.setText("");
                }
            }else {
                setVisibility(GONE);
            }

        }else {
            setVisibility(GONE);
        }
    }
}
