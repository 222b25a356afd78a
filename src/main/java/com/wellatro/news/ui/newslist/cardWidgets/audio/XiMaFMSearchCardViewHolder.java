/*
 * Shows a search card whose tap hands a channel to the XimaSearchAction. The whole item view is
 * the click target, and binding adds nothing beyond the base class.
 */
package com.wellatro.news.ui.newslist.cardWidgets.audio;

import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.XiMaFMSearchCard;

import unnamed.AdCardPresenter;
import unnamed.XimaSearchAction;

/**
 * 喜马拉雅 电台 专辑 -搜索
 */

@NBSInstrumented
public class XiMaFMSearchCardViewHolder extends BaseItemViewHolderWithExtraData<XiMaFMSearchCard, XimaSearchAction> implements View.OnClickListener {

    public XiMaFMSearchCardViewHolder(ViewGroup root) {
        super(root, R.layout.card_xima_fm_search_card, new XimaSearchAction());
        initViews();
    }

    private void initViews() {
        itemView.setOnClickListener(this);
    }

    @Override
    public void bind(final XiMaFMSearchCard card, AdCardPresenter extraData) {
        super.bind(card, extraData);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        Channel channel = new Channel();
        // A new Channel with this fromId is the fallback. It is replaced by the channel in
        // extraData's refreshData when both extraData and refreshData are non-null, though that
        // channel itself may still be null.
        channel.fromId = "t19189";

        if (this.extraData != null && this.extraData.refreshData != null) {
            channel = this.extraData.refreshData.channel;
        }

        actionHelper.onClick(v.getContext(), channel);
        NBSActionInstrumentation.onClickEventExit();
    }
}
