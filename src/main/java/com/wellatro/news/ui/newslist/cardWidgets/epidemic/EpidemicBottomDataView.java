/*
 * Bottom strip of an epidemic card: an optional label, an optional time line and a row of slots,
 * each holding a title and a number, all inflated from one layout by every constructor. The
 * setters return the view so calls can be chained. Numbers fill as many slots as both the data and
 * the layout allow. The first number is autosized to fit, and a posted task then copies the size
 * it settled on to the other numbers so the row reads at one size.
 */
package com.wellatro.news.ui.newslist.cardWidgets.epidemic;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.TextViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.data.EpidemicCard;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

import unnamed.DensityUtil;

public class EpidemicBottomDataView extends FrameLayout {

    private YdTextView labelNameView;
    private YdTextView timeView;
    private LinearLayout contentLayout;
    /**
     * Size in dp that the first number starts from before autosizing. It is overwritten with the
     * size the first number ended at, so later binds start from the last measured value rather
     * than 18.
     */
    private float numberTextSize = 18;

    public EpidemicBottomDataView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public EpidemicBottomDataView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public EpidemicBottomDataView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public EpidemicBottomDataView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                                  int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        // Adds the layout's views as children of this FrameLayout; the lookups below rely on those
        // ids being in it.
        inflate(getContext(), R.layout.layout_epidemic_bottom_view, this);
        labelNameView = findViewById(R.id.label_name);
        timeView = findViewById(R.id.time);
        contentLayout = findViewById(R.id.content_layout);
    }

    public EpidemicBottomDataView setLabelName(String labelName) {
        if (TextUtils.isEmpty(labelName)) {
            labelNameView.setVisibility(View.GONE);
        } else {
            labelNameView.setVisibility(View.VISIBLE);
            labelNameView.setText(labelName);
        }
        return this;
    }

    public EpidemicBottomDataView setTime(String time) {
        if (TextUtils.isEmpty(time)) {
            timeView.setVisibility(View.GONE);
        } else {
            timeView.setVisibility(View.VISIBLE);
            // The time gets a fixed text prefix, and an empty time hides the line.
            timeView.setText("截至" + time);
        }
        return this;
    }

    public EpidemicBottomDataView setEpidemicData(List<EpidemicCard.EpidemicData> epidemicData) {
        // Null or empty data leaves the slots as they were.
        if (epidemicData != null && !epidemicData.isEmpty()) {
            // Example: 5 entries with 4 slots fill 4 and drop the last; 2 entries with 4 slots
            // fill 2 and leave slots 3 and 4 with their earlier text.
            int count = Math.min(epidemicData.size(), contentLayout.getChildCount());
            for (int index = 0; index < count; index++) {
                LinearLayout child = (LinearLayout) contentLayout.getChildAt(index);
                // Each slot is a LinearLayout whose first child is the title and whose second is
                // the number.
                YdTextView titleView = (YdTextView) child.getChildAt(0);
                YdTextView numberView = (YdTextView) child.getChildAt(1);
                titleView.setText(epidemicData.get(index).title);
                numberView.setText(epidemicData.get(index).number);
                if (index == 0) {
                    // Resetting the size before enabling uniform autosize from 10 to 18 dp in 1 dp
                    // steps gives the first number a known starting size to shrink from.
                    numberView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, numberTextSize);
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(numberView, 10, 18, 1,
                            TypedValue.COMPLEX_UNIT_DIP);
                }
            }

            // Deferred to a later turn of the UI thread so the first number can be laid out and
            // autosized before its size is read.
            contentLayout.post(new Runnable() {
                @Override
                public void run() {
                    setNumberTextSize(count);
                }
            });
        }
        return this;
    }

    private void setNumberTextSize(int count) {
        // Index 0 comes first in the loop, so numberTextSize holds the fresh size before any other
        // slot uses it.
        for (int index = 0; index < count; index++) {
            LinearLayout child = (LinearLayout) contentLayout.getChildAt(index);
            YdTextView numberView = (YdTextView) child.getChildAt(1);
            if (index == 0) {
                // 将首位number自动计算而成的字体大小，赋值给其余的number
                numberTextSize = DensityUtil.pxToDp(numberView.getTextSize());
            } else {
                numberView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, numberTextSize);
            }
        }
    }
}
