/*
 * Shows a dislike dialog built from the ad SDK's abstract dialog, listing the given filter words
 * as plain centred text rows. The constructor flattens nested words into a list of leaf words, and
 * the inner adapter feeds that list to the custom list view. A tap closes the dialog, then reports
 * the chosen word to the optional callback. The list view id returned by getTTDislikeListViewIds
 * is the same one onCreate looks up, and it has to exist in the layout from getLayoutId.
 */
package com.wellatro.ad.thirdad.chuanshanjia.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.ad.R;

import java.util.ArrayList;
import java.util.List;

public class TTDislikeDialog extends TTDislikeDialogAbstract {

    /**
     * Gets the chosen word. If it stays null, a tap only dismisses the dialog.
     */
    private DislikeCallback listener;
    /**
     * Never null after construction, because flattenOptions always returns a list, and it holds
     * only words without second options.
     */
    final List<FilterWord> filterWords;

    public TTDislikeDialog(@NonNull Context context, List<FilterWord> filterWords) {
        super(context);
        this.filterWords = flattenOptions(filterWords);
    }

    public interface DislikeCallback {
        void onSelected(FilterWord item);
    }

    public void setListener(DislikeCallback listener) {
        this.listener = listener;
    }

    /**
     * Depth-first recursion replaces each word that has second options with its own flattened
     * options and drops the parent word. For example, [A, B{B1, B2{X}}, C] becomes [A, B1, X, C].
     * A null list gives an empty list.
     */
    private List<FilterWord> flattenOptions(List<FilterWord> filterWords) {
        List<FilterWord> words = new ArrayList<>();

        if (filterWords != null) {
            for (FilterWord word : filterWords) {
                if (word.hasSecondOptions()) {
                    words.addAll(flattenOptions(word.getOptions()));
                } else {
                    words.add(word);
                }
            }
        }

        return words;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast and setAdapter depend on this id naming a list view in the layout from
        // getLayoutId.
        TTDislikeListView dislikeView = (TTDislikeListView) findViewById(R.id.lv_dislike_custom);
        FilterAdapter adapter = new FilterAdapter();
        dislikeView.setAdapter(adapter);
        dislikeView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Instrumentation enter and exit calls wrap the handler body. The exit call is not
                // reached if onSelected throws.
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                // Dismisses before notifying, so the dialog closes even when no callback is set.
                TTDislikeDialog.this.dismiss();
                if (TTDislikeDialog.this.listener != null) {
                    FilterWord filterWord = null;
                    try {
                        // If reading or casting the item throws, the error is swallowed and
                        // onSelected gets null, so callbacks must accept a null word.
                        filterWord = (FilterWord)parent.getAdapter().getItem(position);
                    } catch (Throwable e) {
                        /* do nothing */
                    }
                    TTDislikeDialog.this.listener.onSelected(filterWord);
                }
                NBSActionInstrumentation.onItemClickExit();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_dislike_tt;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        return new int[]{R.id.lv_dislike_custom};
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        // Returning null leaves the window layout parameters to the base class.
        return null;
    }


    /**
     * Reads the dialog's flattened list directly, so positions match filterWords indices and each
     * item id equals its position.
     */
    class FilterAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return filterWords == null ? 0 : filterWords.size();
        }

        @Override
        public Object getItem(int i) {
            return filterWords == null ? null : filterWords.get(i);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Builds a new TextView on every call and ignores the recycled view, with 40 pixels of
            // padding on each side.
            FilterWord filterWord = (FilterWord) getItem(i);
            TextView dislikeInfo = new TextView(getContext());
            dislikeInfo.setPadding(40, 40, 40, 40);
            dislikeInfo.setTextColor(Color.BLACK);
            dislikeInfo.setGravity(Gravity.CENTER);
            dislikeInfo.setText(filterWord.getName());
            return dislikeInfo;
        }
    }

}
