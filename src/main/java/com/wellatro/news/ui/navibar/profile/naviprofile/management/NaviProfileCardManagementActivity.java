/*
 * Lets the user reorder profile cards, move them between a shown list and a hidden list, and save
 * the result. onCreate loads both lists from ProfileLineManager before building the RecyclerViews,
 * because the adapters and the drag callback receive those same list objects. Adapter rows call
 * back through onDataAdd and onDataDetach, which move a type between the two lists and refresh
 * both adapters. Nothing is written until Save, which passes only addedCards to
 * ProfileLineManager.updateOrder; the back arrow saves nothing.
 */
package com.wellatro.news.ui.navibar.profile.naviprofile.management;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.List;

import unnamed.ClickThrottle;
import unnamed.DrawableTintUtil;
import unnamed.ItemMoveCallback;
import unnamed.ManagementCardAdapter;
import unnamed.ManagementCardViewHolder;
import unnamed.NightModeManager;
import unnamed.ProfileLineManager;
import unnamed.StatusBarUtil;
import unnamed.ToastUtil2;
import unnamed.UserActionReporter;

@NBSInstrumented
public class NaviProfileCardManagementActivity extends HipuBaseAppCompatActivity
        implements ManagementCardViewHolder.ManagementCardListener {
    public NBSTraceUnit _nbs_trace;
    /**
     * Shown card types in display order. The same list object goes to addedAdapter and the drag
     * callback, so in-place changes here are what they display after a notify.
     */
    private List<String> addedCards;
    /**
     * Hidden card types. The same list object goes to detachedAdapter.
     */
    private List<String> detachedCards;
    private ManagementCardAdapter addedAdapter, detachedAdapter;
    private TextView saveButton;

    /**
     * Starts the screen with the given context and no extra intent flags, so callers pass an
     * Activity context.
     */
    public static void launchActivity(Context context) {
        Intent intent = new Intent(context, NaviProfileCardManagementActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        // Set before super.onCreate and the layout so the screen slides in from the bottom. The 0
        // leaves the previous screen unanimated.
        overridePendingTransition(R.anim.slide_in_from_bot, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navi_profile_card_managment);
        initToolbar();
        // loadCards must run before initRecyclerViews. Otherwise the adapters and callback would
        // be built around null lists.
        loadCards();
        initRecyclerViews();
        NBSTraceEngine.exitMethod();
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar_navi_profile_card_management;
    }

    private void initToolbar() {
        TextView title = (TextView) findViewById(R.id.title);
        final ImageButton previous = (ImageButton) findViewById(R.id.back);
        // The back arrow is tinted with the summary text color, using the night variant when
        // NightModeManager reports night mode. The color is chosen once, at creation.
        previous.setImageDrawable(DrawableTintUtil.tint(R.drawable.star_arrow_previous,
                getResources().getColor(NightModeManager.getInstance().isNightMode() ? R.color.summary_text_nt : R.color.summary_text)));
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        saveButton = (TextView) findViewById(R.id.save);
        ClickThrottle.setOnClickListener(saveButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Persists the current order of addedCards, including any drag changes, and then
                // closes the screen. The report below still runs, because onBackPressed only
                // starts finishing and does not stop this handler.
                ProfileLineManager.getInstance().updateOrder(addedCards);
                ToastUtil2.show(getApplicationContext(), "保存成功");
                onBackPressed();
                new UserActionReporter.ActionBuilder(1450).setPage(159).send();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Without a translucent status bar, the top margins of the title and back arrow are reset
        // to 0. The casts require both views to be children of a FrameLayout.
        if (!StatusBarUtil.isTranslucentStatusBar()) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) title.getLayoutParams();
            params.topMargin = 0;
            title.setLayoutParams(params);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) previous.getLayoutParams();
            layoutParams.topMargin = 0;
            previous.setLayoutParams(layoutParams);
        }
    }

    private void initRecyclerViews() {
        RecyclerView list1 = (RecyclerView) findViewById(R.id.list_added);
        RecyclerView list2 = (RecyclerView) findViewById(R.id.list_detached);
        // The two adapters share a class and differ only in the boolean flag: false for the shown
        // list, true for the hidden one.
        addedAdapter = new ManagementCardAdapter(addedCards, false);
        detachedAdapter = new ManagementCardAdapter(detachedCards, true);
        list1.setAdapter(addedAdapter);
        list1.setLayoutManager(new LinearLayoutManager(this));
        list2.setAdapter(detachedAdapter);
        list2.setLayoutManager(new LinearLayoutManager(this));

        // Drag support is attached to the shown list only. The hidden list changes only through
        // onDataAdd and onDataDetach.
        ItemMoveCallback callback = new ItemMoveCallback();
        callback.setAdapter(addedAdapter);
        callback.setItems(addedCards);
        new ItemTouchHelper(callback).attachToRecyclerView(list1);
    }

    private void loadCards() {
        // Both lists come from ProfileLineManager's display and hidden items through
        // visibleValues. These are the lists that are later changed in place.
        addedCards = ProfileLineManager.visibleValues(ProfileLineManager.getInstance().getDisplayItems());
        detachedCards = ProfileLineManager.visibleValues(ProfileLineManager.getInstance().getHiddenItems());
    }

    @Override
    public void onDataAdd(String type) {
        // Moves a type only if it is currently hidden; unknown or already shown types are ignored.
        // The contains check keeps a type from appearing twice, and the type is appended at the
        // end. For example, adding X to [A, B] gives [A, B, X].
        if (detachedCards.contains(type)) {
            detachedCards.remove(type);
            if (!addedCards.contains(type)) {
                addedCards.add(type);
            }
            addedAdapter.notifyDataSetChanged();
            detachedAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDataDetach(String type) {
        // Mirrors onDataAdd. Only a shown type moves, and it is appended to the end of the hidden
        // list without duplicates.
        if (addedCards.contains(type)) {
            addedCards.remove(type);
            if (!detachedCards.contains(type)) {
                detachedCards.add(type);
            }
            // Both adapters are fully refreshed because the move changes both lists.
            addedAdapter.notifyDataSetChanged();
            detachedAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Each remaining lifecycle override reports to the NBS agent and then defers to super.
        // onRestart also brackets super with a begin and an end call.
        NBSAppInstrumentation.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
