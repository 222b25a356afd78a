/*
 * Shows the favorites list by placing a FavoriteDbFragment in the frag_db_list container, and
 * drives its edit mode from the toolbar's right button. onEdit switches the fragment between edit
 * and normal mode and flips the button text between the edit and cancel strings. The fragment's
 * own listener restores the edit text when it leaves edit mode by itself. A swipe to the previous
 * item goes back with the same slide-out animation as the back button.
 */
package com.wellatro.news.ui.settings;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.FavoriteDbFragment;

@Deprecated
@NBSInstrumented
public class FavoriteSearchActivity extends HipuBaseAppCompatActivity {

    private Handler handler;
    /**
     * Created together with the activity, so the same instance is added in onCreate, given the
     * edit-mode listener and queried by onEdit.
     */
    final FavoriteDbFragment dbFragment = new FavoriteDbFragment();

    public NBSTraceUnit _nbs_trace;

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        handler = new Handler();

        setContentView(R.layout.favorite_search_layout);
        setToolbarTitle(getString(R.string.title_my_favorite));
        setToolbarRightButtonText(getString(R.string.edit_channel));
        SwipableVerticalLinearLayout mContainer = (SwipableVerticalLinearLayout) findViewById(R.id.root_container);
        // Swiping to the previous item acts like the back button; the other gestures are ignored.
        mContainer.setOnSwipingListener(new SwipableVerticalLinearLayout.OnSwipingListener() {
            @Override
            public void showPreviousItem() {
                onBackPressed();
            }

            @Override
            public void showNextItem() {

            }

            @Override
            public void onDoubleClicked() {

            }
        });

        try {
            // commitNowAllowingStateLoss adds the fragment synchronously, so it is attached before
            // onCreate returns; if the commit throws, the page still opens, just without the list.
            getSupportFragmentManager().beginTransaction().add(R.id.frag_db_list, dbFragment).commitNowAllowingStateLoss();
        } catch (IllegalStateException ignore) {
            // a failed fragment commit is ignored
        }
        // Only leaving edit mode is handled here. When the fragment exits edit mode on its own,
        // the button goes back to the edit text; if the fragment enters edit mode itself, the
        // label stays as it is.
        dbFragment.setOnEditModeListener(new FavoriteDbFragment.OnEditModeListener() {
            @Override
            public void onEditModeChanged() {
                if (!dbFragment.isEditMode()) {
                    setToolbarRightButtonText(getString(R.string.edit_channel));
                }
            }
        });
    NBSTraceEngine.exitMethod();
    }

    @Override
    public int getPageEnumId() {
        // Identifies this screen with the fixed page id 10.
        return 10;
    }

    /**
     * Lets other code switch the toolbar's right button on or off; true enables it.
     */
    public void enableEditButton(boolean enable) {
        if (enable)
            enableToolbarRightButton();
        else
            disableToolbarRightButton();
    }

    @Override
    protected void onBack(View v) {
        onBackPressed();
    }

    @Override
    protected void onToolbarRightButtonClicked(View v) {
        onEdit(v);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
    }

    /**
     * Branches on the fragment's current mode. In edit mode it exits and shows the edit text;
     * otherwise it enters and shows cancel, so after each call the label names the next action.
     */
    public void onEdit(View view) {
        if (dbFragment.isEditMode()) {
            dbFragment.exitEditMode();
            setToolbarRightButtonText(getString(R.string.edit_channel));
        } else {
            dbFragment.enterEditMode();
            setToolbarRightButtonText(getString(R.string.cancel));
        }
    }
    /**
     * The remaining hooks report lifecycle events to the NBS instrumentation before deferring to
     * the base class.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }
    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }
    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }
    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
