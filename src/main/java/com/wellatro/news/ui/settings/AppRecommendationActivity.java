/*
 * Shows a list of recommended apps, serving a cached copy first and refreshing it from the network
 * when needed. onCreate reads a serialized array from a fixed cache file and shows it at once, or
 * shows the loading view if there is none. It then runs FetchRecommendedAppsTask when the refresh
 * policy says a refresh is due or when nothing was cached. A successful result that differs from
 * the current list replaces it, updates the list, marks the refresh and writes the new array back
 * to the cache 600 ms later. The adapter reads the activity's recommendedApps field directly, so
 * replacing that field and calling notifyDataSetChanged is the only update path; tapping a row
 * opens its link.
 */
package com.wellatro.news.ui.settings;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;
import com.wellatro.news.R;
import com.wellatro.news.data.RecommendedApp;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.util.RefreshControlUtil;

import unnamed.CachePathUtil;
import unnamed.ObjectCacheStore;
import unnamed.TaskCallback;
import unnamed.Analytics;
import unnamed.FetchRecommendedAppsTask;

@NBSInstrumented
public class AppRecommendationActivity extends HipuBaseAppCompatActivity implements SwipableVerticalLinearLayout.OnSwipingListener {
    private static final String TAG = AppRecommendationActivity.class.getSimpleName();
    public NBSTraceUnit _nbs_trace;
    /**
     * Starts as an empty array, not null, so getCount returns 0 before any data arrives and
     * isSameAsCurrent can read its length. It is replaced as a whole and never edited in place.
     */
    private RecommendedApp[] recommendedApps = new RecommendedApp[0];
    private View loadingView;
    private ListView listView;
    private RecommendedAppAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tracing start here is paired with exitMethod at the end of onCreate.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_recommendation_layout);
        setToolbarTitle(getString(R.string.app_recommendation));

        // Only showPreviousItem reacts to swipes, by going back; the other swipe callbacks are
        // empty.
        SwipableVerticalLinearLayout swipableLayout = findViewById(R.id.rootView);
        swipableLayout.setOnSwipingListener(this);

        listView = findViewById(R.id.listview);
        loadingView = findViewById(R.id.loadingAnimation);

        // The adapter is attached before any data exists; because it reads recommendedApps live,
        // later swaps only need notifyDataSetChanged.
        adapter = new RecommendedAppAdapter();
        listView.setAdapter(adapter);

        boolean needRefresh;
        RecommendedApp[] rFromFile = restoreRecommendedAppFromFile();
        needRefresh = RefreshControlUtil.shouldRefresh(RefreshControlUtil.OPERATION.REC_APP_LIST, true) ? true : false;
        // A cache hit is shown without the loading view; on a miss the loading view stays up until
        // a successful API result hides it.
        if (rFromFile != null) {
            recommendedApps = rFromFile;
        } else {
            loadingView.setVisibility(View.VISIBLE);
        }
        // The fetch is skipped only when a cache exists and no refresh is due; in that case the
        // cached list is all the user sees.
        if (needRefresh || rFromFile == null) {
            final FetchRecommendedAppsTask recoAppTask = new FetchRecommendedAppsTask(new TaskCallback() {

                @Override
                public void onCancel() {
                }

                @Override
                public void onTaskFinished(BaseTask task) {
                    // Both the task result and the API result must report success; on any failure
                    // nothing changes, so with no cache the loading view stays visible.
                    if (task.getTaskResult().isSucceeded()) {
                        final FetchRecommendedAppsTask retTask = (FetchRecommendedAppsTask) task;
                        if (retTask.getApiResult().isSuccessful()) {
                            loadingView.setVisibility(View.GONE);
                            final RecommendedApp[] loadedApps = retTask.getRecommendedApps();
                            // An identical response neither marks the refresh nor rewrites the
                            // cache, so the next open will fetch again if the policy still says a
                            // refresh is due.
                            if (!isSameAsCurrent(loadedApps)) {
                                RefreshControlUtil.markRefreshed(RefreshControlUtil.OPERATION.REC_APP_LIST);
                                recommendedApps = loadedApps;
                                adapter.notifyDataSetChanged();
                                // The write is posted to run 600 ms later; it captures loadedApps,
                                // so the file receives this response even if recommendedApps is
                                // replaced again in the meantime.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        saveRecommendedAppToFile(loadedApps);
                                    }
                                }, 600);
                            }
                        }
                    }
                }
            });
            recoAppTask.execute();
        }
        NBSTraceEngine.exitMethod();
    }

    /**
     * Compares the arrays element by element with RecommendedApp.equals, so order matters: [A, B]
     * against [B, A] is false, two empty arrays are equal, and a null input is false.
     */
    private boolean isSameAsCurrent(RecommendedApp[] rApps) {
        if (rApps == null || recommendedApps.length != rApps.length) {
            return false;
        }
        for (int i = 0; i < recommendedApps.length; i++) {
            if (!recommendedApps[i].equals(rApps[i])) {
                return false;
            }
        }
        return true;
    }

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

    @Override
    protected void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public int getPageEnumId() {
        return 11;
    }

    /**
     * Non-static inner class, so it reads the enclosing activity's current recommendedApps;
     * positions map one-to-one to array indexes, and the item id is the position.
     */
    class RecommendedAppAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return recommendedApps.length;
        }

        @Override
        public Object getItem(int position) {
            return recommendedApps[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Uses the view-holder pattern: child views are looked up once when a row is inflated and
         * stored in its tag, then fetched from the tag when the row is recycled.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_recommended_item, parent, false);
                holder = new ViewHolder();
                holder.nameView = convertView.findViewById(R.id.name);
                holder.iconView = convertView.findViewById(R.id.imgIcon);
                holder.descriptionView = convertView.findViewById(R.id.description);
                holder.downloadView = convertView.findViewById(R.id.downloadBtn);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final RecommendedApp app = recommendedApps[position];

            // Text, icon and click listener are set again on every call, so a recycled row never
            // keeps the previous app's data.
            holder.nameView.setText(app.name);
            holder.descriptionView.setText(app.description);
            holder.iconView.setImageUrl(app.icon, 4, true);

            // The listener captures this row's app, and the same instance is set on both the row
            // and its download button, so both open the same link.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Opens app.link with ACTION_VIEW, leaving the choice of handler to the
                    // system, then logs the click event.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(app.link));
                    startActivity(intent);
                    ContentValues cv = new ContentValues();
                    cv.put("name", app.name);

                    Analytics.onEventWithLabel(v.getContext(), "clickAppRecommendation", "appRecommend");
                    NBSActionInstrumentation.onClickEventExit();
                }
            };

            convertView.setOnClickListener(clickListener);
            holder.downloadView.setOnClickListener(clickListener);

            return convertView;
        }
    }

    static class ViewHolder {
        TextView nameView;
        YdNetworkImageView iconView;
        TextView descriptionView;
        TextView downloadView;
    }

    /**
     * Restore recommended app from cache
     */
    public RecommendedApp[] restoreRecommendedAppFromFile() {
        // Returns the cached array only when the stored object is a RecommendedApp[]; any other
        // result, including nothing stored, gives null, which onCreate treats as no cache.
        Object oldObj = ObjectCacheStore.readObject(CachePathUtil.getCachePath() + "/recommendedAppv4");
        try {
            if (oldObj instanceof RecommendedApp[]) {
                return (RecommendedApp[]) oldObj;
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * Save Recommended App to cache
     */
    public void saveRecommendedAppToFile(RecommendedApp[] rApps) {
        // A null array is not written, so the existing cache file keeps its previous content.
        if (rApps != null) {
            ObjectCacheStore.writeObject(rApps, CachePathUtil.getCachePath() + "/recommendedAppv4");
        }
    }

    @Override
    protected void onPostCreate(Bundle mBundle) {
        // These lifecycle overrides only report the event to the tracing instrumentation and then
        // call through to super.
        NBSAppInstrumentation.onPostCreateEvent(getClass().getName());
        super.onPostCreate(mBundle);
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
