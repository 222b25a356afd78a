/*
 * Shows one group: its name and up to four teams, each in its own WorldCupTeamView from the
 * inflated layout. setData copies the teams by index into the slots, in order from first to
 * fourth.
 */
package com.wellatro.news.ui.worldcup.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.TeamManager;

public class WorldCupGroupView extends YdLinearLayout {

    private YdTextView groupName;

    private WorldCupTeamView firstTeam;
    private WorldCupTeamView secondTeam;
    private WorldCupTeamView thirdTeam;
    private WorldCupTeamView fourthTeam;

    /**
     * Index order matches the team list given to setData, so team i lands in slot i.
     */
    private final List<WorldCupTeamView> teamViews = new ArrayList<>();

    public WorldCupGroupView(Context context) {
        super(context);
        initViews();
    }

    public WorldCupGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WorldCupGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.layout_worldcup_group, this);
        groupName = findViewById(R.id.tvGroupName);
        firstTeam = findViewById(R.id.teamFirst);
        secondTeam = findViewById(R.id.teamSecond);
        thirdTeam = findViewById(R.id.teamThird);
        fourthTeam = findViewById(R.id.teamFourth);

        teamViews.add(firstTeam);
        teamViews.add(secondTeam);
        teamViews.add(thirdTeam);
        teamViews.add(fourthTeam);
    }

    public void setData(TeamManager.GroupInfo data) {
        groupName.setText(data.getName());
        List<TeamManager.TeamInfo> teams = data.getTeams();
        int size = teams.size();
        // The group must hold at most four teams, or get(i) throws IndexOutOfBoundsException. With
        // fewer teams, the remaining slots keep what they showed before.
        for (int i = 0; i < size; i++) {
            teamViews.get(i).setData(teams.get(i));
        }
    }
}
