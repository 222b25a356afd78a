/*
 * Shows a list of share destinations for recommending the app and, when a row is tapped, reports
 * the choice and hands an app-promotion share to ShareManager2. onCreate fills a ShareItemAdapter
 * and attaches the click listener, which maps the tapped ShareItem to an analytics name and to two
 * media identifiers that decide whether logging and a generic share happen. The Weibo row also
 * calls shareToWeibo. Without a third-party binding, shareToWeibo opens a login dialog through
 * loginWeibo, and that dialog's success callback calls shareToWeibo again. Swiping to the previous
 * item and the toolbar back button both end in onBackPressed and its slide-out-right animation.
 */
package com.wellatro.news.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.share2.business.adapter.AppShareDataAdapter;
import com.wellatro.share2.YdShareDataType;
import com.wellatro.share2.YdSocialMedia;
import com.wellatro.share2.business.ShareItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountChange;
import unnamed.AccountManager;
import unnamed.AccountUtils;
import unnamed.ActionLogger;
import unnamed.Analytics;
import unnamed.GlobalDataCache;
import unnamed.LoginCallbackAdapter;
import unnamed.ModuleRegistry;
import unnamed.ResourceUtils;
import unnamed.ShareConfig;
import unnamed.ShareManager2;
import unnamed.ShareResultHandler;
import unnamed.SinaWeiboShareData;
import unnamed.AppConfig;
import unnamed.ToastUtil2;

@Deprecated
@NBSInstrumented
public class RecommendToFriendActivity extends HipuBaseAppCompatActivity {
    public NBSTraceUnit _nbs_trace;
    /**
     * Assigned in onCreate before the listener is attached to the ListView, so the listener can
     * rely on it being set by the time a click arrives.
     */
    private ShareItemAdapter adapter;
    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            NBSActionInstrumentation.onItemClickEnter(view, position, this);
            // The position indexes the adapter's own filtered list directly, because getItemId
            // returns the position itself.
            ShareItem item = adapter.getShareItem(position);
            String mediaName = null;
            // A ShareItem not named in any case leaves mediaName null, and the analytics event
            // below then carries a null destination. DINGDING's case runs on into default, which
            // only breaks, so its name is kept.
            switch (item) {
                case MOMENTS:
                    mediaName = "pengyouquan";
                    break;
                case WECHAT:
                    mediaName = "weixin";
                    break;
                case WEIBO:
                    mediaName = "weibo";
                    // Weibo starts its own token-based share here, besides the generic path below
                    // that runs whenever the item converts to a non-null YdSocialMedia.
                    shareToWeibo();
                    break;
                case QQ:
                    mediaName = "qq";
                    break;
                case QQ_ZONE:
                    mediaName = "QZone";
                    break;
                case SMS:
                    mediaName = "sms";
                    break;
                case MAIL:
                    mediaName = "mail";
                    break;
                case DINGDING:
                    mediaName = "dingding";
                default:
                    break;
            }

            // A zero id skips both the analytics event and the 3087 action log. The page id logged
            // is the 11 returned by getPageEnumId.
            int socialMediaIdd = item.convert2SocialMedia();
            if (socialMediaIdd != 0) {
                Analytics.reportEvent(RecommendToFriendActivity.this, "recommendOurApp", "destination", mediaName);
                ActionLogger.log(3087, socialMediaIdd, getPageEnumId(), 0);
            }

            // A null YdSocialMedia means no generic share. Otherwise one new AppShareDataAdapter
            // supplies the payload and is also handed to the result handler, so both see the same
            // data.
            YdSocialMedia socialMedia = item.convert2YdSocialMedia();
            if (socialMedia != null) {
                AppShareDataAdapter shareDataAdapter = new AppShareDataAdapter();
                ShareManager2.getInstance().share(RecommendToFriendActivity.this, shareDataAdapter, socialMedia,
                        new ShareResultHandler(RecommendToFriendActivity.this, shareDataAdapter, socialMedia, false));
            }
            // Pairs with onItemClickEnter; the method has no early return, so every normal pass
            // reaches this exit call.
            NBSActionInstrumentation.onItemClickExit();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recommend_to_friend);

        setToolbarTitle(getString(R.string.recommend_us));

        // Only showPreviousItem acts. It goes through onBack(null), so a swipe behaves like the
        // back button; the other two callbacks do nothing.
        SwipableVerticalLinearLayout containerLayout = (SwipableVerticalLinearLayout) findViewById(R.id.recommend_us_container);
        containerLayout.setOnSwipingListener(new SwipableVerticalLinearLayout.OnSwipingListener() {
            @Override
            public void showPreviousItem() {
                onBack(null);
            }

            @Override
            public void showNextItem() {
            }

            @Override
            public void onDoubleClicked() {
            }
        });

        ListView listView = (ListView) findViewById(R.id.lsv_social_list);
        adapter = new ShareItemAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);

        Analytics.trackPage(this, "PageRecommendUs");
        // Closes the trace that startTracing opened at the top of onCreate; every statement in
        // between runs inside it.
        NBSTraceEngine.exitMethod();
    }

    @Override
    public int getPageEnumId() {
        return 11;
    }

    @Override
    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed so the custom pair replaces the default transition: no
        // enter animation (0) and a slide-out to the right.
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    /**
     * With no third-party binding this only starts login and returns; a successful login re-enters
     * it. Once bound, it posts share_app_message followed by the configured download URL, attaches
     * the share image URL, signs with the account's access token, and then closes the screen.
     */
    private void shareToWeibo() {
        if (!AccountUtils.isBoundToThirdParty()) {
            loginWeibo();
            return;
        }

        String content = ResourceUtils.getStringById(R.string.share_app_message);
        ShareConfig shareConfig = ShareManager2.getInstance().getConfig();
        if (AccountUtils.isBoundToThirdParty()) {
            ShareManager2.getInstance().share(this,
                    new SinaWeiboShareData.Builder(AccountUtils.getAccessToken(), YdShareDataType.DEFAULT)
                            .setText(content + shareConfig.getDownloadUrl())
                            .setImageUrl(shareConfig.getShareImageUrl())
                            .build(),
                    YdSocialMedia.SINA_WEIBO,
                    new ShareResultHandler(this, null, YdSocialMedia.SINA_WEIBO, false, null));
            // Only the Weibo path finishes the activity after handing off the share; the generic
            // shares in the click listener leave the screen open.
            finish();
        }
    }

    private void loginWeibo() {
        HipuAccount account = GlobalDataCache.getInstance().getAccount();
        // The flag is true only when guest login is not switched off in AppConfig and the current
        // account is a guest. It is captured as final so the callback sees the same value the
        // dialog received.
        final boolean guestLoginFlag = !AppConfig.disableGuestLogin && account.isGuest();
        ModuleRegistry.get(AccountManager.class).showLoginDialog(this, guestLoginFlag, new LoginCallbackAdapter() {

            @Override
            public void onLoginSuccess(AccountChange accountChange) {
                // After a guest logs in, the account change is broadcast and RESULT_OK with
                // accountChanged=true is set for whoever started this activity. The share is
                // retried in either case.
                if (guestLoginFlag) {
                    ModuleRegistry.get(AccountManager.class).notifyAccountChange(accountChange);
                    Intent intent = new Intent();
                    intent.putExtra("accountChanged", true);
                    setResult(RESULT_OK, intent);
                }
                shareToWeibo();
            }

            @Override
            public void onLoginFail(int error, String errorMsg) {
                // A failed login only shows a toast; no share is attempted and no result is set.
                ToastUtil2.show(R.string.bind_weibo_failed, false);
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // This hook and the lifecycle overrides below only report each transition to the NBS agent
        // around the usual super call; they change no screen state.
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

    /**
     * Feeds the ListView rows. It keeps its own list copied from ShareItem.getShareItems(), so
     * removing entries here leaves the source list untouched.
     */
    final static class ShareItemAdapter extends BaseAdapter {
        private final List<ShareItem> shareItems;
        private final Context context;

        private ShareItemAdapter(Context context) {
            this.context = context;
            shareItems = new ArrayList<ShareItem>();
            shareItems.addAll(ShareItem.getShareItems());
            // List.remove(Object) drops only the first matching entry and does nothing if the item
            // is absent, so these three removals cannot fail.
            shareItems.remove(ShareItem.YOUDAO);
            shareItems.remove(ShareItem.XINMEITONG);
            shareItems.remove(ShareItem.SHARE_COPY_URL_TO_CLIPBOARD);
        }


        @Override
        public int getCount() {
            return shareItems.size();
        }

        public ShareItem getShareItem(int position) {
            return shareItems.get(position);
        }

        @Override
        public Object getItem(int i) {
            return getShareItem(i);
        }

        @Override
        public long getItemId(int position) {
            // The id is the position, so the click listener's position and id always agree.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated only when ListView offers no recycled view. attachToRoot is
            // false because the ListView adds the row itself.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.recommend_to_friend_item, parent, false);
            }

            ShareItem shareItem = getShareItem(position);
            ImageView imv = (ImageView) convertView.findViewById(R.id.imv_social_icon);
            // Icon and name are rebound on every call, so a recycled row never keeps another
            // item's content.
            imv.setImageResource(shareItem.getResId());
            TextView txv = (TextView) convertView.findViewById(R.id.txv_social_name);
            txv.setText(shareItem.getDisplayName());
            return convertView;
        }
    }
}
