package com.wellatro.news.ui.newslist.cardWidgets.chameleon;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.data.chameleon.ChameleonWrapperData;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseCardHandler;
import unnamed.TemplateRenderer;

/**
 * A chameleon (dynamic template) card: the view is built from the card's template and filled
 * with the card's own JSON. A card whose template cannot be built shows nothing. A tap opens the
 * card.
 */
public class ChameleonWrapperViewHolder extends NewsBaseViewHolder<ChameleonWrapperData, BaseCardHandler<ChameleonWrapperData>> {
    private final FrameLayout container;
    private final TemplateRenderer renderer;

    public ChameleonWrapperViewHolder(ViewGroup parent) {
        super(new FrameLayout(parent.getContext()), new BaseCardHandler<ChameleonWrapperData>());
        container = (FrameLayout) itemView;
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        renderer = new TemplateRenderer(parent.getContext());
    }

    @Override
    protected void onBindData() {
        container.removeAllViews();
        if (TextUtils.isEmpty(card.templateId)) {
            return;
        }
        View view = renderer.createView(card.templateId);
        if (view == null) {
            return;
        }
        container.addView(view);
        try {
            renderer.bindDataWithDefault(view, new JSONObject(card.originalJsonStr));
        } catch (JSONException e) {
            container.removeAllViews();
        }
    }
}
