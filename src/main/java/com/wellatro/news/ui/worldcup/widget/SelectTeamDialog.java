/*
 * Dialog for choosing a home team from the groups held by TeamManager, shown in a vertical list
 * that settles on one item at a time. It preselects the team TeamManager has stored. Tapping
 * finish acts only once a team id is known: it sends a TeamRequest, and on success it records the
 * choice, informs the listener, posts a WorldCupRefreshEvent and closes; a failed request just
 * closes. While attached, the dialog listens on EventBus for WorldCupRefreshEvent, and each event
 * reselects the team and redraws the list. Closing unregisters from EventBus and, when opened from
 * NavibarHomeActivity, starts WorldCupChannelActivity.
 */
package com.wellatro.news.ui.worldcup.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.worldcup.WorldCupChannelActivity;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdRecyclerView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventLogger;
import unnamed.TaskCallback;
import unnamed.TaskResult;
import unnamed.TeamAdapter;
import unnamed.TeamManager;
import unnamed.TeamRequest;
import unnamed.WorldCupRefreshEvent;
import unnamed.WorldCupStore;

/**
 * 选择主队
 */
public class SelectTeamDialog extends Dialog {

    private YdRelativeLayout rootLayout;
    private YdLinearLayout cancelLayout;
    private YdTextView titleView;
    YdTextView finishButton;
    private YdRecyclerView teamList;
    private TeamAdapter teamAdapter;

    private Context context;

    /**
     * The team id sent with the request; it stays null until selectTeam receives a non-empty id.
     */
    String selectedTeamId;

    /**
     * Looked up from selectedTeamId and carried in the refresh event after a successful save.
     */
    TeamManager.TeamInfo selectedTeam;

    private List<TeamManager.GroupInfo> teams = new ArrayList<>();

    /**
     * Optional; it is checked for null before use.
     */
    SelectionListener listener;

    public SelectTeamDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    private void init(Context context) {
        this.context = context;

        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        // Touches outside do not close the dialog; the back key still can, since cancelable is
        // left at its default.
        setCanceledOnTouchOutside(false);

        // Must come before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_world_cup_select_team_dialog);

        rootLayout = (YdRelativeLayout) findViewById(R.id.rlRoot);
        cancelLayout = (YdLinearLayout) findViewById(R.id.llCancel);
        titleView = (YdTextView) findViewById(R.id.tvTitle);
        finishButton = (YdTextView) findViewById(R.id.tvFinish);
        teamList = (YdRecyclerView) findViewById(R.id.rvList);

        teamAdapter = new TeamAdapter(getContext());
        teamList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        teamList.setAdapter(teamAdapter);

        // The filter is reset to an empty string before the groups are read; selectTeam below then
        // sets it to the stored team id.
        TeamManager.getInstance().setFilter("");
        teams = TeamManager.getInstance().getGroups();
        teamAdapter.setData(teams);
        // PagerSnapHelper makes each scroll settle with a single item snapped into place.
        new PagerSnapHelper().attachToRecyclerView(teamList);
        // With no stored team, the finish button stays unselected, so finish does nothing until a
        // team arrives through a refresh event.
        selectTeam(TeamManager.getInstance().getSelectedTeamId());

        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // 点击取消，上报后关闭
                new EventLogger.Builder(2502).setSection(3000).setSlot(801).send();
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // The selected state means a team id is known; without it, the tap only runs the
                // instrumentation calls.
                if (finishButton.isSelected()) {
                    TeamRequest teamRequest = new TeamRequest(new TaskCallback() {
                        @Override
                        public void onResult(TaskResult response) {
                            TeamRequest request = (TeamRequest) response;
                            // Both the request status and the server payload must report success;
                            // any other outcome closes the dialog with no message.
                            if (request.getStatus().isSuccess() && request.getPayload().isSuccess()) {
                                WorldCupStore.getInstance().setFollowed(false, selectedTeamId);
                                TeamManager.getInstance().saveSelectedTeam(selectedTeamId);
                                if (listener != null) {
                                    listener.onSelectionSaved();
                                }
                                // If this callback runs on the main thread, the MAIN-mode event
                                // reaches this dialog's own onEventComming before dismiss
                                // unregisters it.
                                EventBus.getDefault().post(new WorldCupRefreshEvent(selectedTeam, 1));
                                dismiss();
                            } else {
                                dismiss();
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    teamRequest.setTeamId(selectedTeamId);
                    teamRequest.execute();
                    // Logged as soon as the request is sent, before any result comes back.
                    new EventLogger.Builder(2502).setSection(3000).setSlot(803).send();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        new EventLogger.Builder(2301).setSection(3000).send();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check avoids registering twice; dismiss or detaching from the window unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // dismiss may already have unregistered, so the check keeps this from unregistering twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    private void selectTeam(String teamId) {
        // A null or empty id is ignored, and the earlier selection, including the finish button
        // state, stays as it was.
        if (!TextUtils.isEmpty(teamId)) {
            finishButton.setSelected(true);
            selectedTeamId = teamId;
            selectedTeam = TeamManager.getInstance().findTeam(selectedTeamId);
            TeamManager.getInstance().setFilter(teamId);
        }
    }

    @Override
    public void dismiss() {
        // Unregisters here as well as on detach, so no event reaches the dialog once it starts
        // closing.
        EventBus.getDefault().unregister(this);
        // Checked against the context given to the constructor, not against getContext().
        if (context instanceof NavibarHomeActivity) {
            context.startActivity(new Intent(context, WorldCupChannelActivity.class));
        }
        super.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventComming(WorldCupRefreshEvent event) {
        selectTeam(event.teamInfo.getId());
        teamAdapter.notifyDataSetChanged();
    }

    /**
     * Called only after the server accepted the choice and the team was saved.
     */
    public interface SelectionListener {
        void onSelectionSaved();
    }
}
