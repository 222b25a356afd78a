package com.wellatro.news.ui.newslist.cardWidgets.chameleon;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.wellatro.news.ui.newslist.data.chameleon.ChameleonWrapperData;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BindableViewHolder;
import unnamed.TemplateRenderer;

/**
 * A chameleon (dynamic template) card: the view is built from the card's template and filled
 * with the card's own JSON. A card whose template cannot be built shows nothing.
 */
public class ChameleonWrapperViewHolder extends BindableViewHolder<ChameleonWrapperData, Object> {
    private final FrameLayout container;
    private final TemplateRenderer renderer;

    public ChameleonWrapperViewHolder(ViewGroup parent) {
        super(new FrameLayout(parent.getContext()));
        container = (FrameLayout) itemView;
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        renderer = new TemplateRenderer(parent.getContext());
    }

    @Override
    public void onBindWithExtra(ChameleonWrapperData data, Object extra) {
        container.removeAllViews();
        if (TextUtils.isEmpty(data.templateId)) {
            return;
        }
        View view = renderer.createView(data.templateId);
        if (view == null) {
            return;
        }
        container.addView(view);
        try {
            renderer.bindDataWithDefault(view, new JSONObject(data.originalJsonStr));
        } catch (JSONException e) {
            container.removeAllViews();
        }
    }
}
