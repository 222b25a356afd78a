/*
 * Collects a title, an optional topic and location, an originality flag and a save-to-gallery
 * choice for an edited video, then hands them off as a PublishEvent on the EventBus. The edited
 * video arrives as JSON in the launching intent and is parsed in onCreate. initViews then wires
 * the title filters, the live character counter, the cover thumbnail and the pickers. The topic
 * and location pickers report back through onActivityResult, which updates topicInfo and
 * locationInfo. publish reads these fields, the title and the checkboxes when the publish button
 * is tapped, while the optional gallery copy runs in the background without publishing waiting on
 * it.
 */
package com.wellatro.news.ugcvideo;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wellatro.news.R;
import com.wellatro.news.ugcvideo.mediainfo.EditVideoInfo;
import com.wellatro.news.ugcvideo.mediainfo.LocationInfo;
import com.wellatro.news.ugcvideo.mediainfo.MusicIntentData;
import com.wellatro.news.ugcvideo.mediainfo.PublishVideoInfo;
import com.wellatro.news.ugcvideo.mediainfo.ShortVideoTalkInfo;
import com.wellatro.news.ugcvideo.mediainfo.TopicInfo;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

import unnamed.BackgroundExecutor;
import okio.BufferedSink;
import okio.BufferedSource;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.Transformation;
import okio.Okio;
import unnamed.KeyboardUtils;
import unnamed.PublishEvent;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import unnamed.StatusBarUtil;
import unnamed.ToastUtil2;
import unnamed.UgcCaptureLauncher;
import unnamed.UgcFeatureConfig;
import unnamed.NamedItem;
import unnamed.AppContext2;
import unnamed.DensityUtil;
import unnamed.ResourceUtils;
import unnamed.UserActionReporter;

/**
 * 视频发布页面
 */
@NBSInstrumented
public class UgcVideoPublishActivity extends HipuBaseAppCompatActivity implements View.OnClickListener {
    private static final String TAG = UgcVideoPublishActivity.class.getSimpleName();

    /**
     * Request codes that let onActivityResult tell a topic pick apart from a location pick.
     */
    private static final int REQUEST_CODE_CHOOSE_TOPIC = 1;
    private static final int REQUEST_CODE_CHOOSE_LOCATION = 2;
    public NBSTraceUnit _nbs_trace;
    /**
     * Current topic: preset from UgcCaptureLauncher in onCreate, replaced by the topic chooser,
     * and nulled by the clear button; publish turns it into the topic list.
     */
    private NamedItem topicInfo;
    /**
     * Null means no location; onActivityResult also resets it to null when the chooser returns an
     * entry with an empty id.
     */
    private LocationInfo locationInfo;

    private ImageView talkMoreImageView;

    private EditVideoInfo videoInfo;

    private EditText titleEditText;

    private TextView talkNameTextView;
    private TextView talkRedJoinBonusTextView;
    private ImageView talkRedPackImageView;

    private View talkClearView;

    private CheckBox saveToLocalCheckBox;

    private TextView locationTextView;

    private CheckBox isOriginalCheckBox;

    /**
     * Set once the user clears the topic or opens the topic chooser, and forwarded in the
     * PublishEvent.
     */
    private boolean talkEdited;

    /**
     * Read once from UgcFeatureConfig in initViews; when false the original checkbox is hidden and
     * publish treats the video as not original.
     */
    private boolean originalSupported;

    @Deprecated
    public static void launch(Context context, EditVideoInfo editVideoInfo, @Nullable Bundle attachedData) {
        Intent intent = new Intent(context, UgcVideoPublishActivity.class);
        intent.putExtra("video_data", new Gson().toJson(editVideoInfo));
        if (attachedData != null && !attachedData.isEmpty()) {
            intent.putExtras(attachedData);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ugc_video_publish);
        setToolbarTitle("发布");
        String jsonVideoInfo = getIntent().getStringExtra("video_data");
        // Without video data nothing can be shown or published, so the page toasts and closes;
        // exitMethod is called before returning so the trace started above is closed on this path
        // too.
        if (TextUtils.isEmpty(jsonVideoInfo)) {
            ToastUtil2.show(AppContext2.getContext(), "缺少视频数据");
            finish();
            NBSTraceEngine.exitMethod();
            return;
        }

        Gson gson = new Gson();
        videoInfo = (EditVideoInfo) (!(gson instanceof Gson)
                ? gson.fromJson(jsonVideoInfo, EditVideoInfo.class)
                : NBSGsonInstrumentation.fromJson((Gson) gson, jsonVideoInfo, EditVideoInfo.class));
        // Assigned before initViews so that updateTopicView can show a preset topic on first
        // display.
        topicInfo = UgcCaptureLauncher.getExtraInfo();
        initViews();
        StatusBarUtil.setTranslucent(this);
        NBSTraceEngine.exitMethod();
    }

    @Override
    public int getPageEnumId() {
        // Also passed as the page id in the action reports sent from onClick.
        return 4003;
    }

    private void initViews() {
        titleEditText = (EditText) findViewById(R.id.publish_title_edit_text);
        titleEditText.requestFocus();
        // Swallows the Enter key so the title stays on a single line.
        titleEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //如果是换行,不做任何处理
                return keyCode == KeyEvent.KEYCODE_ENTER;
            }
        });
        //发布信息的内容最大长度为40
        final int MAX_LENGTH = 40;
        InputFilter[] filters = {
                new InputFilter() {
                    // Returning null keeps the input unchanged; only input that contains CR or LF
                    // is rewritten, e.g. pasting "a\nb" inserts "ab".
                    @Nullable
                    @Override
                    public CharSequence filter(CharSequence charSequence, int start, int end,
                                               Spanned spanned, int dStart, int dEnd) {
                        String text = null;
                        if (!TextUtils.isEmpty(charSequence)) {
                            String input = String.valueOf(charSequence);
                            if (input.contains("\r") || input.contains("\n")) {
                                //过滤换行、回车符
                                text = input.replace("\r", "")
                                        .replace("\n", "");
                            }
                        }
                        return text;
                    }
                },
                new InputFilter.LengthFilter(MAX_LENGTH) {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                               int dstart, int dend) {
                        // Room left after the edit: the maximum minus the characters that stay in
                        // dest. Example: 38 characters with nothing selected leaves 40 - 38 = 2;
                        // pasting 5 characters shows the tip, and super.filter keeps only the
                        // first 2.
                        int newLength = MAX_LENGTH - (dest.length() - (dend - dstart));
                        // The tip appears only when the input overflows the remaining room;
                        // super.filter still does the actual truncation.
                        if (newLength >= 0 && newLength < end - start) {
                            ToastUtil2.showWithGravity(getString(R.string.title_max_length_tip, MAX_LENGTH),
                                    Gravity.CENTER, 0,
                                    DensityUtil.dp(60));
                        }
                        return super.filter(source, start, end, dest, dstart, dend);
                    }
                },
        };
        titleEditText.setFilters(filters);
        final TextView characterCountView = (TextView) findViewById(R.id.publish_character_count_text_view);
        // The factory hands back the builder it is given instead of copying it, so getText()
        // returns that same SpannableStringBuilder and onTextChanged can edit the counter in
        // place. This relies on setText being called with a SpannableStringBuilder.
        characterCountView.setSpannableFactory(new Spannable.Factory() {
            @Override
            public Spannable newSpannable(CharSequence source) {
                return (SpannableStringBuilder) source;
            }
        });
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The counter starts from the current title length, which is normally "0" and therefore
        // one character long. That matches the watcher's starting lastLength of 1.
        String format = getString(R.string.character_count, String.valueOf(titleEditText.getText().length()),
                String.valueOf(MAX_LENGTH));
        builder.append(format);
        characterCountView.setText(builder, TextView.BufferType.SPANNABLE);

        titleEditText.addTextChangedListener(new TextWatcher() {
            // Number of leading characters in the counter that hold the current count; the watcher
            // replaces exactly these.
            private int lastLength = 1;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                SpannableStringBuilder builder = (SpannableStringBuilder) characterCountView.getText();
                String countString = String.valueOf(s.length());
                int newLength = countString.length();
                // Only the count digits are replaced and the "/40" part is kept. Example: going
                // from 9 to 10 characters replaces 1 character with "10", and lastLength becomes
                // 2.
                builder.replace(0, lastLength, String.valueOf(s.length()));
                lastLength = newLength;
                ForegroundColorSpan[] spans = builder.getSpans(0, builder.length(), ForegroundColorSpan.class);
                // Above 35 characters the count digits turn red; at 35 or fewer any red span is
                // removed.
                if (s.length() > MAX_LENGTH - 5) {
                    if (spans == null || spans.length == 0) {
                        builder.setSpan(new ForegroundColorSpan(
                                ContextCompat.getColor(UgcVideoPublishActivity.this, R.color.c_da3838)),
                                0, newLength,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        // A span that no longer ends where the digits end (e.g. the count went
                        // from 99 to 100 digits wide) is replaced so the color covers exactly the
                        // new digits.
                        if (builder.getSpanEnd(spans[0]) != newLength) {
                            builder.removeSpan(spans[0]);
                            builder.setSpan(new ForegroundColorSpan(
                                    ContextCompat.getColor(UgcVideoPublishActivity.this, R.color.c_da3838)),
                                    0, newLength,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                } else {
                    if (spans != null && spans.length > 0) {
                        builder.removeSpan(spans[0]);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Loads the local cover file as a 106dp square bitmap, circle-cropped and then given 5dp
        // rounded corners.
        Glide.with(this)
                .asBitmap()
                .apply(new RequestOptions()
                        .override(DensityUtil.dp(106), DensityUtil.dp(106))
                        .transforms(new Transformation[]{new CircleCrop(),
                                new RoundedCorners(DensityUtil.dp(5))}))
                .load(new File(videoInfo.getCoverPath()))
                .into((ImageView) findViewById(R.id.publish_cover_image_view));

        saveToLocalCheckBox = (CheckBox) findViewById(R.id.publish_save_to_local_check_box);

        isOriginalCheckBox = (CheckBox) findViewById(R.id.publish_is_original);
        originalSupported = UgcFeatureConfig.isOriginalEnabled();
        isOriginalCheckBox.setVisibility(originalSupported ? View.VISIBLE : View.GONE);

        View publishView = findViewById(R.id.publish_publish_view);
        publishView.setBackgroundResource(R.drawable.background_red_rounded_corner_24);
        publishView.setOnClickListener(this);

        findViewById(R.id.publish_linear_layout).setOnClickListener(this);

        locationTextView = (TextView) findViewById(R.id.locationDes);
        // Location and topic labels are capped at half the screen width minus 106dp so they cannot
        // push the row past the screen.
        locationTextView.setMaxWidth(DensityUtil.screenWidth() / 2 - DensityUtil.dp(106));
        talkNameTextView = (TextView) findViewById(R.id.talk_name_text_view);
        talkRedJoinBonusTextView = (TextView) findViewById(R.id.talk_red_join_bonus);
        talkRedPackImageView = (ImageView) findViewById(R.id.talk_red_pack);

        /* 如果是单个话题, 隐藏话题布局 */
        if (UgcCaptureLauncher.getExtraInfo() instanceof ShortVideoTalkInfo) {
            findViewById(R.id.choose_talk_layout).setVisibility(View.GONE);
        }

        talkNameTextView.setMaxWidth(DensityUtil.screenWidth() / 2 - DensityUtil.dp(106));
        talkClearView = findViewById(R.id.talk_clear_view);
        talkClearView.setOnClickListener(this);
        talkMoreImageView = (ImageView) findViewById(R.id.talk_more_view);
        updateTopicView(topicInfo);

        findViewById(R.id.chooseLocationLayout).setOnClickListener(this);

        findViewById(R.id.choose_talk_layout).setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, so the earlier topic or location stays in place.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE_TOPIC) {
                topicInfo = (NamedItem) data.getParcelableExtra("topicInfo");
                updateTopicView(topicInfo);
            } else if (requestCode == REQUEST_CODE_CHOOSE_LOCATION) {
                locationInfo = (LocationInfo) data.getParcelableExtra("locationInfo");
                // An empty id means no location was chosen; the label goes back to the prompt and
                // the field is nulled so publish sends no location.
                if (TextUtils.isEmpty(locationInfo.getId())) {
                    locationTextView.setText(getString(R.string.add_location));
                    locationInfo = null;
                } else {
                    locationTextView.setText(locationInfo.getLocationName());
                }
            }
        }
    }

    private void updateTopicView(NamedItem topicInfo) {
        // A named topic shows its name and the clear button; otherwise the row shows the add-topic
        // prompt and the more arrow. The red-pack views are hidden either way.
        if (topicInfo != null && !TextUtils.isEmpty(topicInfo.getName())) {
            talkNameTextView.setText(this.topicInfo.getName());
            talkRedJoinBonusTextView.setVisibility(View.GONE);
            talkRedPackImageView.setVisibility(View.GONE);
            talkMoreImageView.setVisibility(View.GONE);
            talkClearView.setVisibility(View.VISIBLE);
        } else {
            talkClearView.setVisibility(View.GONE);
            talkMoreImageView.setVisibility(View.VISIBLE);
            talkNameTextView.setText(getString(R.string.add_topic));
            talkRedJoinBonusTextView.setVisibility(View.GONE);
            talkRedPackImageView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onClick(final View v) {
        // Every branch breaks out of the switch so that onClickEventExit below pairs with this
        // enter call.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.publish_linear_layout:
                KeyboardUtils.hideSoftInput(titleEditText);
                break;

            case R.id.publish_publish_view:
                // An empty title blocks publishing with a tip.
                if (TextUtils.isEmpty(titleEditText.getText())) {
                    ToastUtil2.showWithGravity(getString(R.string.title_empty_tip), Gravity.CENTER, 0,
                            DensityUtil.dp(60));
                } else {
                    // The gallery copy runs in the background and publish() is called right after
                    // it without waiting; a failed copy only shows a toast through
                    // SaveToLocalCallback.
                    if (saveToLocalCheckBox.isChecked()) {
                        final SaveVideoToLocalTask task = new SaveVideoToLocalTask(videoInfo);
                        BackgroundExecutor.execute(task, new SaveToLocalCallback());
                    }
                    publish();
                }
                break;
            case R.id.talk_clear_view:
                talkEdited = true;
                topicInfo = null;
                updateTopicView(null);
                break;
            case R.id.choose_talk_layout:
                talkEdited = true;
                ChooseTopicActivity.launch(this, REQUEST_CODE_CHOOSE_TOPIC);
                new UserActionReporter.ActionBuilder(801)
                        .setPage(getPageEnumId())
                        .setActionId("microvideo_chose_theme_lab")
                        .send();
                break;
            case R.id.chooseLocationLayout:
                Intent intent = new Intent(this, ChooseLocationActivity.class);
                // The chooser receives the current location id, or "" when there is none.
                intent.putExtra("locationId", locationInfo == null ? "" : locationInfo.getId());
                startActivityForResult(intent, REQUEST_CODE_CHOOSE_LOCATION);
                new UserActionReporter.ActionBuilder(801)
                        .setPage(getPageEnumId())
                        .setActionId("chose_geogra_lab")
                        .send();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void publish() {
        // The checkbox counts only when the feature is enabled, since the box stays hidden
        // otherwise.
        boolean isOriginal = originalSupported && isOriginalCheckBox.isChecked();
        PublishVideoInfo publishVideoInfo;
        // 特殊话题单独处理
        if (topicInfo instanceof ShortVideoTalkInfo) {
            TopicInfo talkTopic = new TopicInfo(String.valueOf(((ShortVideoTalkInfo) topicInfo).getTalkId()),
                    topicInfo.getName());
            publishVideoInfo =
                    new PublishVideoInfo(videoInfo, locationInfo,
                            topicInfo == null ? null :
                                    Collections.singletonList(talkTopic),
                            titleEditText.getText().toString(),
                            isOriginal);
        } else {
            publishVideoInfo =
                    new PublishVideoInfo(videoInfo, locationInfo,
                            topicInfo == null ? null :
                                    Collections.singletonList((TopicInfo) topicInfo),
                            titleEditText.getText().toString(),
                            isOriginal);
        }
        // Optional music data passed in the launching intent is parsed from JSON and sent along;
        // it is null when the extra is absent or empty.
        String musicIntent = getIntent().getStringExtra("music_data");
        MusicIntentData musicIntentData = null;
        if (!TextUtils.isEmpty(musicIntent)) {
            Gson gson = new Gson();
            musicIntentData = (MusicIntentData) (!(gson instanceof Gson)
                    ? gson.fromJson(musicIntent, MusicIntentData.class)
                    : NBSGsonInstrumentation.fromJson((Gson) gson, musicIntent, MusicIntentData.class));
        }
        // This activity only posts the event, and the upload itself happens in whatever receives
        // PublishEvent.
        EventBus.getDefault().post(new PublishEvent(publishVideoInfo, musicIntentData, talkEdited));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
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
        // The restart begin and end calls bracket super.onRestart() so the instrumentation times
        // the restart itself.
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
     * Reports failure only: a null File from the task shows a toast, and a successful copy gives
     * no feedback.
     */
    static class SaveToLocalCallback implements BackgroundExecutor.Callback<File> {

        private SaveToLocalCallback() {
        }

        @Override
        public void onComplete(@Nullable File result) {
            if (result == null) {
                ToastUtil2.show(AppContext2.getContext(), ResourceUtils.getStringById(R.string.save_to_local_failed));
            }
        }

    }


    /**
     * Copies the edited video into a folder on external storage and registers it with MediaStore
     * so it shows up in the gallery. It returns the copied File, or null on failure.
     */
    static class SaveVideoToLocalTask implements BackgroundExecutor.Task {
        private final EditVideoInfo videoInfo;

        SaveVideoToLocalTask(EditVideoInfo videoInfo) {
            this.videoInfo = videoInfo;
        }

        @Nullable
        @Override
        public Object doInBackground() {
            return saveVideo();
        }

        @Nullable
        public File saveVideo() {
            return copyToGallery();
        }

        private File copyToGallery() {
            final String VIDEO_DIRNAME = "wellatro_videostream";
            File destDir = new File(Environment.getExternalStorageDirectory(), VIDEO_DIRNAME);

            File dest = null;
            // If the folder neither exists nor can be created, no copy is made and null is
            // returned.
            if (destDir.exists() || destDir.mkdir()) {
                File src = new File(videoInfo.getFilePath());
                String fileName = src.getName();
                // A name without a dot gets ".mp4", matching the MIME type registered below.
                if (fileName.indexOf('.') < 0) {
                    // append a suffix to a file name without one
                    fileName += ".mp4";
                }
                dest = new File(destDir, fileName);
                // An existing file with the same name is deleted before the copy, so the new video
                // takes its place.
                if (dest.exists()) {
                    dest.delete();
                }
                try {
                    BufferedSource source = Okio.buffer(Okio.source(src));
                    try {
                        BufferedSink sink = Okio.buffer(Okio.sink(dest));
                        // The nested finally blocks close the sink first and then the source, even
                        // when writeAll throws.
                        try {
                            sink.writeAll(source);
                        } finally {
                            sink.close();
                        }
                    } finally {
                        source.close();
                    }

                    // The row records the capture time as now, the duration from videoInfo and the
                    // absolute path of the copy.
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());
                    values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                    values.put(MediaStore.Video.VideoColumns.DURATION, Long.valueOf(videoInfo.getDuration()));
                    values.put(MediaStore.Video.Media.DATA, dest.getAbsolutePath());
                    ContentResolver contentResolver = AppContext2.getContext().getContentResolver();
                    contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                } catch (FileNotFoundException e) {
                    dest = null;
                } catch (IOException e) {
                    dest = null;
                }
            }

            return dest;
        }
    }

}
