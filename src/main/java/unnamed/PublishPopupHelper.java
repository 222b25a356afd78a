/*
 * Shows a popup menu below a toolbar button with publish and search entries, and starts a search
 * from a recommended keyword. showPublishMenu checks for an account, reports the open, inflates
 * the menu into a PopupWindow, and wires its entries through bindMenuClicks. It then offsets the
 * menu's triangle and the window so they line up with the anchor view. Each entry dismisses the
 * popup, reports through reportPublishClick and starts its screen. startSearchFromRecommendation
 * reports its own event and launches search for a non-empty keyword.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.news.R;
import com.wellatro.news.data.Group;
import com.wellatro.news.plugin.ugc.CommonUgcReceiverActivity;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newthememode.ui.reboot.publish.duanneirong.HomePagePublishDuanneirongActivity;
import com.wellatro.news.ui.search.SearchChannelActivity;

public class PublishPopupHelper {

    public static void showPublishMenu(Context context, final View view) {
        // With a null anchor or a non-Activity context nothing is shown, and the later Activity
        // cast depends on this check.
        if (view == null || !(context instanceof Activity)) {
            return;
        }

        // Without an account the user gets a toast instead of the menu, and no open event is
        // reported.
        if (GlobalDataCache.getInstance().getAccount() == null) {
            ToastUtil2.show(ResourceUtils.getStringById(R.string.fabu_has_no_account_tip), false);
            return;
        }
        new UserActionReporter.ActionBuilder(801)
                .setPage(17)
                .setActionId("More_Function")
                .send();
        final Activity activity = (Activity) context;
        DensityUtil.getScreenHeight();
        int[] location = new int[2];
        // These are the anchor's screen coordinates. location[0] becomes the popup's left edge as
        // is, while location[1] is shifted down by tempY.
        view.getLocationOnScreen(location);

        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.channel_top_menu, null, false);

        // The window is focusable and outside-touchable with a transparent background, so a tap
        // outside it or the back key dismisses it. On older platform versions a background is
        // needed for outside dismissal.
        final PopupWindow window = new PopupWindow(viewGroup, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setOutsideTouchable(true);
        window.setFocusable(true);

        // Listeners are bound before the window is shown so that every entry is live from the
        // first frame.
        bindMenuClicks(window, activity, viewGroup);

        // Right margin of the menu's triangle so that it points at the anchor button
        double tempX = DensityUtil.getDimensionPixelSize(R.dimen.navi_toolbar_fabu_padding_right)
                + DensityUtil.getDimensionPixelSize(R.dimen.navi_toolbar_fabu_w_h) * 1.0 / 2
                - DensityUtil.getDimensionPixelSize(R.dimen.navi_channel_top_menu_triangle_width) * 1.0 / 2
                - DensityUtil.getDimensionPixelSize(R.dimen.navi_channel_top_menu_right);
        // The vertical offset centres the anchor within the toolbar, then adds the button size and
        // a 5dp gap. Example: toolbar 48px and anchor 32px give (48-32)/2=8; adding a 24px button
        // gives 32; adding 10px for 5dp at density 2 gives 42 below the anchor's top.
        double tempY = DensityUtil.getDimensionPixelSize(R.dimen.navi_toolbar_height) - view.getMeasuredHeight();
        tempY *= 1.0f / 2;
        tempY += DensityUtil.getDimensionPixelSize(R.dimen.navi_toolbar_fabu_w_h);
        tempY += DensityUtil.dipToPx(5.0F);

        View contentLayout = viewGroup.findViewById(R.id.content_layout);
        ImageView triangleIcon = (ImageView) viewGroup.findViewById(R.id.triangle_icon);
        // Night mode swaps both the panel background and the triangle, so the two stay matching.
        if (NightModeManager.getInstance().isNightMode()) {
            contentLayout.setBackgroundResource(R.drawable.more_bg_nt);
            triangleIcon.setImageResource(R.drawable.more_icon_top_triangle_nt);
        }
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) triangleIcon.getLayoutParams();
        // The fractional margin is truncated toward zero, so a computed 10.5 becomes 10px.
        params.rightMargin = (int) tempX;
        triangleIcon.setLayoutParams(params);
        // NO_GRAVITY makes x and y absolute offsets from the screen's top-left, matching
        // getLocationOnScreen.
        window.showAtLocation(view, Gravity.NO_GRAVITY, location[0], (int) (location[1] + tempY));
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }


    private static void bindMenuClicks(final PopupWindow window, final Activity activity, ViewGroup viewGroup) {
        // With no window there is nothing for the clicks to dismiss, so no listeners are bound.
        if (window == null) {
            return;
        }
        View publish = viewGroup.findViewById(R.id.publish_text);
        final View publishShortVideo = viewGroup.findViewById(R.id.publish_short_video);
        View publishVideo = viewGroup.findViewById(R.id.publish_video);

        // The check runs once per view. When canPublishVideo is true both video entries are
        // hidden, and when it is false both are shown.
        if (canPublishVideo()) {
            publishShortVideo.setVisibility(View.GONE);
        } else {
            publishShortVideo.setVisibility(View.VISIBLE);
        }
        if (canPublishVideo()) {
            publishVideo.setVisibility(View.GONE);
        } else {
            publishVideo.setVisibility(View.VISIBLE);
        }

        View search = viewGroup.findViewById(R.id.launch_search);

        publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Each handler dismisses the popup before starting the next screen so the menu is
                // not left over it.
                window.dismiss();
                reportPublishClick("DuanNeiRong");
                Intent intent = new Intent(v.getContext(), HomePagePublishDuanneirongActivity.class);
                // v.getContext() is cast to FragmentActivity, so the menu must be inflated from a
                // FragmentActivity context, which is the one passed to showPublishMenu.
                ActivityResultHelper.with((FragmentActivity) v.getContext()).startForResult(intent, null);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        publishShortVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                window.dismiss();
                reportPublishClick("MicroVideo");
                new UgcCaptureLauncher.UgcCaptureBuilder(activity, CommonUgcReceiverActivity.class)
                        .start();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        publishVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                window.dismiss();
                reportPublishClick("Video");
                // Same builder as the short-video entry, except that a named activity is set to
                // open the media chooser.
                new UgcCaptureLauncher.UgcCaptureBuilder(activity, CommonUgcReceiverActivity.class)
                        .setActivityName("com.wellatro.news.ugcplug.ChooseMediaActivity")
                        .start();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                window.dismiss();
                reportPublishClick("Search");
                // The group is looked up by the app id first, then by the fixed fallback id. If
                // both are missing an empty group id is passed.
                Group group = GlobalDataCache.getInstance().getUserData().getGroupById(CommonBusinessModule.getInstance().appId);
                if (group == null) {
                    group = GlobalDataCache.getInstance().getUserData().getGroupById("g181");
                }

                SearchChannelActivity.launchSearchActivity(activity, null, "search", group == null ? "" : group.id, getSearchHint(), "", false, 1, 1);
                NBSActionInstrumentation.onClickEventExit();
            }

        });
    }

    /**
     * Every menu entry shares page 17 and card 1058; only the action id tells the entries apart.
     */
    private static void reportPublishClick(String actionId) {
        new UserActionReporter.ActionBuilder(2502)
                .setPage(17)
                .setActionId(actionId)
                .setCard(1058)
                .send();
    }

    private static String getSearchHint() {
        return ResourceUtils.getStringById(R.string.search_hint2);
    }

    public static void startSearchFromRecommendation(final Context context, final String keyword, final Group group) {
        // A null or empty keyword does nothing: no report and no search.
        if (!TextUtils.isEmpty(keyword)) {
            int page = 0;
            // page stays 0 unless the context is a HipuBaseAppCompatActivity. The cast to
            // PageEnumProvider assumes such activities implement it.
            if (context instanceof HipuBaseAppCompatActivity) {
                page = ((PageEnumProvider) context).getPageEnumId();
            }
            final UserActionReporter.ActionBuilder actionBuilder = new UserActionReporter.ActionBuilder(1401)
                    .setPage(page)
                    .setActionId("from_recommendation")
                    .setChannelId(keyword)
                    .setCard(0);
            // Group id and group source id are attached only when a group is given.
            if (group != null) {
                actionBuilder.setGroupId(group.id)
                        .setGroupFromId(group.fromId);
            }
            actionBuilder.send();

            // The context is cast to Activity here whatever its type; the earlier type check only
            // guards the page lookup.
            SearchChannelActivity.launchSearchActivity((Activity) context, null, "search", keyword, getSearchHint(), "", false, 1, 1);
            ContentValues values = new ContentValues();
            values.put("actionSrc", "newsListTop_New");
            values.put("srcChnId", keyword);
            if (group != null) {
                values.put("groupId", group.id);
                values.put("groupFromId", group.fromId);
            }
            Analytics.onEvent(context, "triggleSearch");
        }
    }

    private static boolean canPublishVideo() {
        // The result is true only when both conditions hold. A true result hides the video entries
        // in bindMenuClicks.
        return ChannelUtils.isPreloadChannel() && MessageManager.getInstance().isVideoPublishDisabled();
    }
}
