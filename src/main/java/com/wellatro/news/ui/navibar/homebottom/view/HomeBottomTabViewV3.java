package com.wellatro.news.ui.navibar.homebottom.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.nightmode.widget.YdFrameLayout;

import java.util.List;

import unnamed.BottomTabData;
import unnamed.BottomTabViewFactory;

/**
 * The home screen's bottom bar: one button per bottom tab, in the order of the tab list, sharing
 * the bar's width.
 */
public class HomeBottomTabViewV3 extends YdFrameLayout {

    private final LinearLayout tabParent;

    public HomeBottomTabViewV3(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.home_bottom_tab_view_v3, this);
        tabParent = (LinearLayout) findViewById(R.id.bottom_tab_parent);
    }

    /** The layout holding the tab buttons, in tab order. */
    public LinearLayout getTabParentView() {
        return tabParent;
    }

    /**
     * Puts a button for each tab; tabs the factory makes no button for are left out. Taps go to
     * the listener, with the tapped BaseBottomTabView.
     */
    public void setTabs(List<BottomTabData> tabs, View.OnClickListener listener) {
        tabParent.removeAllViews();
        for (BottomTabData tab : tabs) {
            BaseBottomTabView tabView = BottomTabViewFactory.createTabView(getContext(), tab);
            if (tabView == null) {
                continue;
            }
            tabView.bindData(tab);
            tabView.setOnClickListener(listener);
            tabParent.addView(tabView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
    }

    /** The button of the tab type, or null when the bar has none. */
    public BaseBottomTabView findTab(BottomTabType type) {
        for (int i = 0; i < tabParent.getChildCount(); i++) {
            BaseBottomTabView tabView = (BaseBottomTabView) tabParent.getChildAt(i);
            if (tabView.info.type == type) {
                return tabView;
            }
        }
        return null;
    }

    /** Selects the button of the tab type and unselects the others. */
    public void setSelectedTab(BottomTabType type) {
        for (int i = 0; i < tabParent.getChildCount(); i++) {
            BaseBottomTabView tabView = (BaseBottomTabView) tabParent.getChildAt(i);
            tabView.setSelected(tabView.info.type == type);
        }
    }

    /** Redraws the buttons, e.g. after the skin or night mode changed. */
    public void refreshTabs() {
        for (int i = 0; i < tabParent.getChildCount(); i++) {
            ((BaseBottomTabView) tabParent.getChildAt(i)).refreshState();
        }
    }
}
