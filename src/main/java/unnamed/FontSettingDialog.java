/*
 * Bottom-sheet panel with four font-size levels, a night-mode switch, dislike and report entries,
 * refresh and close. onCreateView captures the activity and reads the card and push arguments.
 * onViewCreated then takes doc and channel ids from the host activity's intent and binds every
 * click to onClick. It also registers a receiver whose callback re-applies the theme and restyles
 * the size buttons. A size tap stores the level and sends a local broadcast, while dislike and
 * report start activities for a result from the host activity. The receiver is unregistered in
 * onDestroyView.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;
import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.DislikeActivity;
import com.wellatro.news.ui.content.DocFeedbackActivity;

@NBSInstrumented
public class FontSettingDialog extends BaseBottomSheetDialogFragment implements View.OnClickListener {
    private TextView fontOption0;
    private TextView fontOption1;
    private TextView fontOption2;
    private TextView fontOption3;

    private View noInterestView;
    private View detailReportView;
    private TextView finishView;
    private View refreshView;

    private View rootView;
    private ImageView nightModeToggle;

    private Activity activity;
    private BroadcastReceiver nightModeReceiver;
    /**
     * Level last tapped, 0 to 3; set only by the selectFontSizeN methods.
     */
    private int selectedFontSize;
    /**
     * Level currently applied. It is seeded from DensityUtils.getSizeLevel and changes only when
     * applyFontSize actually applies a new size.
     */
    private int currentFontSize;
    private String docId;
    private String channelId;
    private int sourceType;
    private String pushId;
    private Card card;

    private boolean fromPush;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The activity is captured here because onViewCreated, the receiver and every click
        // handler use it.
        activity = getActivity();
        readArguments();
        View rootView = inflater.inflate(R.layout.news_font_setting_dlg, container, false);
        return rootView;
    }

    /**
     * With no bundle, card and pushId stay null and fromPush stays false. A null card leaves both
     * feedback entries at their layout visibility and is sent as a null extra.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            card = (Card) bundle.getSerializable("KEY_CARD");
            pushId = bundle.getString("KEY_PUSH_ID");
            fromPush = bundle.getBoolean("KEY_FROM_PUSH");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read before binding so that the final refreshFontOptions call highlights the level
        // already in use.
        currentFontSize = DensityUtils.getSizeLevel();
        rootView = view;

        nightModeToggle = (ImageView) rootView.findViewById(R.id.nightModeToggle);

        fontOption0 = (TextView) rootView.findViewById(R.id.txtFont0);
        fontOption1 = (TextView) rootView.findViewById(R.id.txtFont1);
        fontOption2 = (TextView) rootView.findViewById(R.id.txtFont2);
        fontOption3 = (TextView) rootView.findViewById(R.id.txtFont3);

        noInterestView = rootView.findViewById(R.id.noInterest);
        detailReportView = rootView.findViewById(R.id.detailReport);
        refreshView = rootView.findViewById(R.id.refresh);
        finishView = (TextView) rootView.findViewById(R.id.finish);

        // Screens narrower than 481 pixels get the font_name string as the label instead of the
        // layout's text.
        if (DisplayUtils.getScreenWidth() < 481) {
            ((TextView) rootView.findViewById(R.id.fontLabel)).setText(ResourceUtils.getStringById(R.string.font_name));
        }

        Intent intent = activity.getIntent();
        // A true close extra finishes the host activity and skips all remaining binding, so no
        // listeners are set and nightModeReceiver stays null.
        if (intent.getBooleanExtra("close", false)) {
            activity.finish();
            return;
        }

        docId = intent.getStringExtra("docid");
        channelId = intent.getStringExtra("channelid");
        sourceType = intent.getIntExtra("source_type", 0);
        ActionReporter.reportPage(29, (ContentValues) null);

        // The callback restyles with currentFontSize because updateFontOptionStyle picks its
        // colors from the night-mode state at the time it runs.
        nightModeReceiver = ReceiverRegistrar.register(activity, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                NightModeRefresher.refresh(rootView, activity.getTheme(), false);
                refreshFontOptions(currentFontSize);
            }
        });
        // Both feedback entries hide when the card forbids feedback and show otherwise.
        if (card != null) {
            noInterestView.setVisibility(card.newsFeedBackFobidden ? View.GONE : View.VISIBLE);
            detailReportView.setVisibility(card.newsFeedBackFobidden ? View.GONE : View.VISIBLE);
        }
        nightModeToggle.setOnClickListener(this);
        fontOption0.setOnClickListener(this);
        fontOption1.setOnClickListener(this);
        fontOption2.setOnClickListener(this);
        fontOption3.setOnClickListener(this);
        noInterestView.setOnClickListener(this);
        detailReportView.setOnClickListener(this);
        finishView.setOnClickListener(this);
        // Only the refresh view is null-checked, so it may be missing from the layout while the
        // other views must be present.
        if (refreshView != null) {
            refreshView.setOnClickListener(this);
        }
        refreshFontOptions(currentFontSize);

        boolean inNightMode = ThemeManager.getInstance().isNightMode();
        updateNightModeIcon(inNightMode);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ReceiverRegistrar.unregister(activity, nightModeReceiver);
        nightModeReceiver = null;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Dispatches on view id; any id not listed does nothing.
        switch (v.getId()) {
            case R.id.nightModeToggle:
                toggleNightMode();
                break;
            case R.id.txtFont0:
                selectFontSize0();
                break;
            case R.id.txtFont1:
                selectFontSize1();
                break;
            case R.id.txtFont2:
                selectFontSize2();
                break;
            case R.id.txtFont3:
                selectFontSize3();
                break;
            case R.id.noInterest:
                openDislike(v);
                break;
            case R.id.detailReport:
                openDocFeedback(v);
                break;
            case R.id.finish:
                dismiss();
                break;
            case R.id.refresh:
                onRefreshClick(v);
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    /**
     * Each selectFontSizeN method records its level and then applies it.
     */
    private void selectFontSize0() {
        selectedFontSize = 0;
        applyFontSize(selectedFontSize);
    }

    private void selectFontSize1() {
        selectedFontSize = 1;
        applyFontSize(selectedFontSize);
    }

    private void selectFontSize2() {
        selectedFontSize = 2;
        applyFontSize(selectedFontSize);
    }

    private void selectFontSize3() {
        selectedFontSize = 3;
        applyFontSize(selectedFontSize);
    }

    /**
     * Does nothing when the tapped level equals the current one, so repeated taps send no
     * broadcast. Example with current 1 and a tap on 3: button 3 is highlighted, DensityUtils and
     * the font_size key get 3, currentFontSize becomes 3 and one broadcast goes out. A second tap
     * on 3 changes nothing.
     */
    private void applyFontSize(int size) {
        if (selectedFontSize != currentFontSize) {
            refreshFontOptions(selectedFontSize);

            // The new size is stored in DensityUtils and prefs before the local broadcast announces
            // the change.
            DensityUtils.setFontSize(size);
            KeyValueStore.putInt("font_size", size);
            currentFontSize = selectedFontSize;
            Intent intent = new Intent();
            intent.setAction("com.wellatro.dk.news_activity.font_size_changed");
            LocalBroadcastManager.getInstance(AppContext.getContext()).sendBroadcast(intent);
        }
    }

    /**
     * Indexes 0 to 3 highlight exactly one button; any other index highlights none.
     */
    private void refreshFontOptions(int index) {
        updateFontOptionStyle(fontOption0, index == 0);
        updateFontOptionStyle(fontOption1, index == 1);
        updateFontOptionStyle(fontOption2, index == 2);
        updateFontOptionStyle(fontOption3, index == 3);
    }

    /**
     * The background is chosen by position (left for txtFont0, right for txtFont3, middle
     * otherwise) and by state: the highlighted drawable when checked, else the night or day
     * drawable. The text color follows night mode. This needs rootView, so it only works after
     * onViewCreated.
     */
    private void updateFontOptionStyle(TextView optionView, boolean checked) {
        Resources resource = rootView.getResources();
        int id = optionView.getId();
        boolean inNightMode = ThemeManager.getInstance().isNightMode();

        if (checked) {
            if (id == R.id.txtFont0) {
                optionView.setBackgroundResource(R.drawable.article_more_font_left_h);
            } else if (id == R.id.txtFont3) {
                optionView.setBackgroundResource(R.drawable.article_more_font_right_h);
            } else {
                optionView.setBackgroundResource(R.drawable.article_more_font_middle_h);
            }

            if (inNightMode) {
                optionView.setTextColor(resource.getColor(com.wellatro.ad.R.color.title_black_nt));
            } else {
                optionView.setTextColor(resource.getColor(R.color.panel_bg));
            }

        } else {
            if (inNightMode) {
                if (id == R.id.txtFont0) {
                    optionView.setBackgroundResource(R.drawable.article_more_font_left_nt);
                } else if (id == R.id.txtFont3) {
                    optionView.setBackgroundResource(R.drawable.article_more_font_right_nt);
                } else {
                    optionView.setBackgroundResource(R.drawable.article_more_font_middle_nt);
                }

                optionView.setTextColor(resource.getColor(com.wellatro.ad.R.color.title_black_nt));
            } else {
                if (id == R.id.txtFont0) {
                    optionView.setBackgroundResource(R.drawable.article_more_font_left);
                } else if (id == R.id.txtFont3) {
                    optionView.setBackgroundResource(R.drawable.article_more_font_right);
                } else {
                    optionView.setBackgroundResource(R.drawable.article_more_font_middle);
                }

                optionView.setTextColor(resource.getColor(com.wellatro.ad.R.color.title_black));
            }
        }
    }

    private void toggleNightMode() {
        boolean inNightMode = NightModeRefresher.toggle();
        if (inNightMode) {
            inNightMode = ThemeManager.getInstance().isNightMode();
            updateNightModeIcon(inNightMode);
        }
    }

    /**
     * Finds the toggle again under rootView instead of using the field.
     */
    private void updateNightModeIcon(boolean inNightMode) {
        ImageView nightModeToggle = (ImageView) rootView.findViewById(R.id.nightModeToggle);
        if (inNightMode) {
            nightModeToggle.setImageResource(R.drawable.sync_on);
        } else {
            nightModeToggle.setImageResource(R.drawable.sync_off);
        }
    }

    /**
     * Starts the dislike screen through the host activity with request code 202, so the result
     * goes to the activity, not this fragment. It then sends the action report, adding
     * click_source only when the panel came from a push.
     */
    private void openDislike(View view) {
        Intent intent = new Intent(activity, DislikeActivity.class);
        intent.putExtra("docid", docId);
        intent.putExtra("channelid", channelId);
        intent.putExtra("source_type", sourceType);
        intent.putExtra("pushId", pushId);
        intent.putExtra("feedback_at_bottom", true);
        Bundle feedbackParams = new Bundle();
        feedbackParams.putSerializable("card", card);
        intent.putExtras(feedbackParams);
        activity.startActivityForResult(intent, 202);

        UserActionReporter.ActionBuilder builder = new UserActionReporter.ActionBuilder(3054).setPage(29).setDocId(docId);
        if (fromPush) {
            ContentValues values = new ContentValues();
            values.put("click_source", "from_push");
            builder.addContextValues(values);
        }
        builder.send();
        AnalyticsTracker.onEvent(view.getContext(), "clickDislikeInDoc");
    }

    /**
     * Works like openDislike, but sends neither source type nor push id, reports a different
     * action id with no push context, and logs the same analytics event name.
     */
    private void openDocFeedback(View view) {
        Intent intent = new Intent(activity, DocFeedbackActivity.class);
        intent.putExtra("docid", docId);
        intent.putExtra("channelid", channelId);
        intent.putExtra("feedback_at_bottom", true);
        Bundle feedbackParams = new Bundle();
        feedbackParams.putSerializable("card", card);
        intent.putExtras(feedbackParams);
        activity.startActivityForResult(intent, 202);

        new UserActionReporter.ActionBuilder(3065).setPage(29).setDocId(docId).send();
        AnalyticsTracker.onEvent(view.getContext(), "clickDislikeInDoc");
    }

    /**
     * Dismisses first, then forwards the click only when the host is a HipuBasedCommentActivity;
     * with any other host the panel just closes.
     */
    public void onRefreshClick(View v) {
        new UserActionReporter.ActionBuilder(3232).send();
        dismiss();
        if (activity instanceof HipuBasedCommentActivity) {
            ((HipuBasedCommentActivity) activity).onRefresh(v);
        }
    }
}
