/*
 * Inflates the 3005 layout and, on bind, shows the header title above one inflated row per
 * sub-template; the header is hidden when it is empty. A tap on a row opens the news page for that
 * sub-template's id, and a row with an empty id does nothing on tap. bind may be called again on
 * the same holder, because it clears the old rows first.
 */
package com.wellatro.news.ui.newslist.cardWidgets.commontemplate;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.data.template.BaseTemplate;
import com.wellatro.news.ui.newslist.data.template.TemplateComplexTopLayer;
import com.wellatro.news.ui.newsmain.NewsActivity;

import unnamed.NewsIntentBuilder;

/**
 * Template 3005 under an article: a header title over the titles of its sub-templates; a tap on
 * one opens its document.
 */
public class TemplateSubViewHolder3005 extends RecyclerView.ViewHolder {
    private final TextView headerView;
    private final LinearLayout itemsView;

    public TemplateSubViewHolder3005(ViewGroup parent) {
        // With attachToRoot false, parent only supplies the layout params; the RecyclerView
        // attaches the item view itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.template_sub_3005, parent, false));
        headerView = itemView.findViewById(R.id.header_title);
        itemsView = itemView.findViewById(R.id.sub_items);
    }

    public void bind(TemplateComplexTopLayer card) {
        headerView.setText(card.headerTitle);
        // GONE for an empty header lets the rows start at the top with no blank line above them.
        headerView.setVisibility(TextUtils.isEmpty(card.headerTitle) ? View.GONE : View.VISIBLE);
        itemsView.removeAllViews();
        // Declared final so that the click listener below can read the sub-template it was made
        // for.
        for (final BaseTemplate sub : card.subTemplates) {
            TextView item = (TextView) LayoutInflater.from(itemView.getContext())
                    .inflate(R.layout.template_sub_3005_item, itemsView, false);
            item.setText(sub.title);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The enter and exit calls bracket the handler for the instrumentation
                    // library, and the exit runs even when the id is empty.
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // An intent is built only for a non-empty id, so the launched page never gets
                    // an empty doc id.
                    if (!TextUtils.isEmpty(sub.id)) {
                        NewsIntentBuilder builder = new NewsIntentBuilder(v.getContext());
                        builder.setDocId(sub.id);
                        NewsActivity.launch(builder.build());
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            itemsView.addView(item);
        }
    }
}
