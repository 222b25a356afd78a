// Stand-in for the ByteDance (Pangle) ad SDK's TTDislikeDialogAbstract: the base of an app's own
// dislike dialog. On create it shows the layout the subclass names.
package com.bytedance.sdk.openadsdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class TTDislikeDialogAbstract extends Dialog {

    public TTDislikeDialogAbstract(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams == null) {
            setContentView(getLayoutId());
        } else {
            setContentView(LayoutInflater.from(getContext()).inflate(getLayoutId(), null),
                    layoutParams);
        }
    }

    /** The dialog's layout. */
    public abstract int getLayoutId();

    /** The ids of the layout's TTDislikeListViews. */
    public abstract int[] getTTDislikeListViewIds();

    /** The content's layout params, or null for the layout's own. */
    public abstract ViewGroup.LayoutParams getLayoutParams();
}
