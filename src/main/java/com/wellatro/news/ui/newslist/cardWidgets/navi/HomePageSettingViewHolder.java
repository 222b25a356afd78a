/*
 * Shows the home-page tip as a bare, centred TextView built in code, with no layout file. Binding
 * sets the card's title and a listener that calls setHomeChannel with the card's channelId and
 * CommonBusinessModule's current channelId.
 */
package com.wellatro.news.ui.newslist.cardWidgets.navi;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.ui.newslist.data.HomePageSettingCard;

import unnamed.BindableViewHolder;
import unnamed.CommonBusinessModule;
import unnamed.SettingHomeCardHelper;

/**
 * The tip offering to make the channel the home page: the card's title, centred; a tap sets the
 * channel as the home of the group shown.
 */
public class HomePageSettingViewHolder extends BindableViewHolder<HomePageSettingCard, Object> {
    private final TextView textView;

    public HomePageSettingViewHolder(ViewGroup parent) {
        super(new TextView(parent.getContext()));
        textView = (TextView) itemView;
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 12dp is converted to pixels for the screen density; at a density of 2.0 this gives 24 px
        // on every side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, parent.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
    }

    @Override
    public void onBindWithExtra(final HomePageSettingCard data, Object extra) {
        textView.setText(data.title);
        // The listener is replaced on every bind so a recycled row acts on its current card. data
        // is final so the listener can capture it.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The module's channelId is read when the tap happens, not when the row is bound.
                SettingHomeCardHelper.setHomeChannel(data.channelId, CommonBusinessModule.getInstance().channelId, null);
            }
        });
    }
}
