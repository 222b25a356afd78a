package com.wellatro.news.ui.navibar.homebottom.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdFrameLayout;

import unnamed.BottomTabConfig;
import unnamed.BottomTabData;
import unnamed.BottomTabViewFactory;
import unnamed.SkinResources;

/**
 * One button of the home screen's bottom bar: the tab's icon over its title. The icons and sizes
 * come from the skin's BottomTabConfig; the selected tab shows its selected icon and the tab text
 * colour.
 */
public abstract class BaseBottomTabView extends YdFrameLayout {

    /** The tab this button stands for. */
    public BottomTabData info;

    protected final ImageView iconView;
    protected final TextView titleView;

    public BaseBottomTabView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.home_bottom_tab_item, this);
        iconView = (ImageView) findViewById(R.id.bottom_tab_icon);
        titleView = (TextView) findViewById(R.id.bottom_tab_title);
    }

    /** Shows the tab. */
    public void bindData(BottomTabData data) {
        info = data;
        titleView.setText(data.title);
        int size = SkinResources.getInstance().getBottomTabConfig().getAppSize();
        if (size > 0) {
            ViewGroup.LayoutParams params = iconView.getLayoutParams();
            params.width = size;
            params.height = size;
            iconView.setLayoutParams(params);
        }
        refreshState();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (info != null) {
            refreshState();
        }
    }

    /** Redraws the icon and title for the selected state and the current skin. */
    public void refreshState() {
        iconView.setImageDrawable(getIcon(isSelected()));
        titleView.setTextColor(isSelected()
                ? BottomTabViewFactory.getTabTextColor() : BottomTabViewFactory.getAppNameColor());
    }

    protected Drawable getIcon(boolean selected) {
        BottomTabConfig config = SkinResources.getInstance().getBottomTabConfig();
        return selected ? config.getSelectedIcon(info.type) : config.getHomeIcon(info.type);
    }
}
