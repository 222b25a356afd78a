/*
 * Lays out a team slot as a 40 dp square icon stacked over a centered name, and makes the whole
 * slot the click target. setData must run before the slot means anything: it stores the team,
 * fills in the name and icon, and sets the selected state from TeamManager's filter. Clicks read
 * that stored team and post it on the default EventBus.
 */
package com.wellatro.news.ui.worldcup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import org.greenrobot.eventbus.EventBus;

import unnamed.DensityUtil;
import unnamed.ResourceUtils;
import unnamed.TeamManager;
import unnamed.WorldCupRefreshEvent;

/**
 * One team slot of a group card: the team's icon over its name. It shows selected while the
 * team is the one the picker marks; a tap marks it (WorldCupRefreshEvent of type 0).
 */
public class WorldCupTeamView extends YdLinearLayout implements View.OnClickListener {

    private ImageView iconView;
    private YdTextView nameView;
    /**
     * Null until setData runs; onClick posts an event only once it is set.
     */
    private TeamManager.TeamInfo team;

    public WorldCupTeamView(Context context) {
        super(context);
        initViews();
    }

    public WorldCupTeamView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WorldCupTeamView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int size = DensityUtil.dip2px(40.0f);
        iconView = new ImageView(getContext());
        addView(iconView, new LayoutParams(size, size));
        nameView = new YdTextView(getContext());
        nameView.setGravity(Gravity.CENTER);
        addView(nameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(this);
    }

    public void setData(TeamManager.TeamInfo team) {
        this.team = team;
        nameView.setText(team.getName());
        // Looks the icon up by its name among the app's drawables; an id of 0 means no drawable
        // has that name, so no image is set.
        int iconId = ResourceUtils.getIdentifier(team.getIconName(), "drawable", getContext().getPackageName());
        if (iconId != 0) {
            iconView.setImageDrawable(ResourceUtils.getDrawableById(iconId));
        }
        // Selected only when the filter equals this team's id; a null filter gives false, but
        // getId() must not return null.
        setSelected(team.getId().equals(TeamManager.getInstance().getFilter()));
    }

    @Override
    public void onClick(View v) {
        if (team != null) {
            EventBus.getDefault().post(new WorldCupRefreshEvent(team, 0));
        }
    }
}
