package com.torbedor.iReader.View.box;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.AliquotItem;

/**
 * A row of equal items; a tap on one goes to itemClickListener with the item.
 */
public class AliquotLinearLayout_EX extends LinearLayout {

    /**
     * Told which item of the row was tapped.
     */
    public interface ItemClickListener {
        void onItemClick(View view, AliquotItem item);
    }

    ItemClickListener itemClickListener;

    public AliquotLinearLayout_EX(Context context) {
        this(context, null);
    }

    public AliquotLinearLayout_EX(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
