/*
 * Runs a compose screen where the user writes text of up to 300 characters with emoji, attaches
 * pictures or a single video, and optionally picks a location; the actual publish request is left
 * to subclasses through startPublish. onCreate reads the launching intent, builds the widgets,
 * obtains an upload token from the cached preference or from a TokenTask, and restores a saved
 * draft when the intent carried neither data nor extras. Picked media go into publishDataList,
 * which the grid adapter displays. Each item is uploaded in the background, and its status field
 * moves from STATUS_UPLOADING to STATUS_UPLOAD_SUCC or STATUS_UPLOAD_ERR. publish() and
 * saveDraft() both read that status, and back navigation can offer to save a draft or confirm
 * quitting.
 */
package com.wellatro.news.ui.publishjoke;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.common.exception.DebugException;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ugcvideo.ChooseLocationActivity;
import com.wellatro.news.ugcvideo.mediainfo.LocationInfo;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.comment.emotion.Emotion;
import com.wellatro.news.ui.comment.emotion.EmotionEditText;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.ugc.upload.UgcVideoUploader;

import java.io.File;
import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.Header;

import unnamed.ErrorResponse;
import unnamed.ImageUploadTask;
import unnamed.RequestHelper;
import unnamed.ResultBytes;
import unnamed.ResultJson;
import unnamed.ResultStream;
import unnamed.ResultString;
import unnamed.UploadTask;
import unnamed.TokenTask;
import unnamed.BookShelfPrefs;
import unnamed.TaskCallback;
import unnamed.EmotionSpan;
import unnamed.EmotionManager;
import unnamed.EmojiPanelFragment;
import unnamed.PicturesAdapter;
import unnamed.GalleryImage;
import unnamed.UnpublishDraft;
import unnamed.FileWriter;
import unnamed.AppContext2;
import unnamed.ToastUtil2;
import unnamed.FileNameUtils;
import unnamed.KeyboardUtils;
import unnamed.FitSystemWindowsLayout;
import unnamed.OnFitSystemWindowsListener;
import unnamed.NightModeManager;
import unnamed.UserActionReporter;
import unnamed.UgcUploadResultListener;
import unnamed.UgcUploadListener;

@NBSInstrumented
public abstract class BasePublishActivity extends HipuBaseAppCompatActivity {
    /**
     * Request codes passed to startActivityForResult by the pickers and matched in
     * onActivityResult; the location picker uses the literal 259 instead of a constant.
     */
    public static final int REQUEST_CODE_SELECT_PICTURE = 0x101;
    public static final int REQUEST_CODE_SELECT_VIDEO = 0x102;
    public static final String JOKE_PUBLISH_CONTENT_KEY = "joke_publish_content";
    /**
     * Static, so every instance shares it; initWidgets sets it back to 300 each time, and
     * updateWordCount truncates content to this many characters.
     */
    protected static int maxContentLength = 300;
    protected View rootView;
    protected YdTextView wordCountView;
    protected YdTextView publishButton;
    /**
     * Every attached picture or video, in order, shared with the adapter through setData;
     * parseSelectedPics appends to it, restoreDraft adds draft items to it and handleDeleteSuccess
     * removes from it.
     */
    protected List<TuWenPublishData> publishDataList;
    protected EmotionEditText contentEditText;
    protected String content;
    protected PicturesAdapter adapter;
    /**
     * Guards against publishing twice: publish() sets STATUS_PUBLISHING before calling
     * startPublish, and within this class only handleIntent sets it back to STATUS_NORMAL.
     */
    protected Status status;
    protected YdRelativeLayout locationLayout;
    protected LocationInfo location;
    protected YdTextView locationDesc;
    protected ImageView locationImage;
    protected ViewSwitcher emojiSwitcher;
    private GridView picturesGrid;
    private EmojiPanelFragment emojiPanel;
    private YdImageView closeKeyboardButton;
    private YdImageView showKeyboardButton;
    /**
     * Token handed to ImageUploadTask and to the video uploader; set by initToken from the cache
     * or by fetchToken after a successful request.
     */
    protected String uploadToken;
    /**
     * Result string of the last successful video upload; handleDeleteSuccess clears it to the
     * empty string.
     */
    protected String uploadedUrl;
    private ExecutorService uploadExecutor;
    private RequestHelper.RequestHandle requestHandle;
    private final UgcVideoUploader uploader = new UgcVideoUploader();
    /**
     * Set by handleIntent only when the intent has neither a data Uri nor extras; onCreate then
     * loads the draft once the widgets exist.
     */
    private boolean restoreDraftOnCreate = false;

    /**
     * handleIntent must run before initWidgets, which shows the prefilled content. restoreDraft
     * must run after it, because it writes into the views that initWidgets looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jokepublish);
        handleIntent(getIntent());
        initWidgets(savedInstanceState);
        initToken();
        if (restoreDraftOnCreate) {
            restoreDraft();
            updatePublishButton();
        }
    }

    /**
     * A data Uri takes priority: its "content" query parameter is used and handleExtras is not
     * called even when extras exist. A null intent leaves content unset and skips draft restoring.
     */
    protected void handleIntent(Intent intent) {
        // init data
        publishDataList = new ArrayList<>();
        status = Status.STATUS_NORMAL;

        if (intent != null) {
            Uri uri = intent.getData();
            Bundle bundle = intent.getExtras();
            if (uri != null) {
                Set<String> params = uri.getQueryParameterNames();
                if (params.contains("content")) {
                    content = uri.getQueryParameter("content");
                }
            } else if (bundle != null) {
                if (bundle.containsKey(JOKE_PUBLISH_CONTENT_KEY)) {
                    content = bundle.getString(JOKE_PUBLISH_CONTENT_KEY);
                }
                handleExtras(bundle);
            } else {
                restoreDraftOnCreate = true;
            }
        }
    }

    /**
     * Hook for subclasses to read further extras; it is only called when the intent has no data
     * Uri but does have a Bundle.
     */
    protected void handleExtras(Bundle extras) {

    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar_common_layout;
    }

    /**
     * Looks up and wires every view, fills in any prefilled text, then creates the upload thread
     * pool. It finishes by setting up the location row and the emoji panel, which both depend on
     * views found here.
     */
    protected void initWidgets(Bundle savedInstanceState) {
        maxContentLength = 300;

        rootView = findViewById(R.id.root_container);
        // The listener sets the top inset to zero, so the root layout does not add padding under
        // the status bar even though it fits system windows.
        if (rootView.getFitsSystemWindows() && rootView instanceof FitSystemWindowsLayout) {
            ((FitSystemWindowsLayout) rootView).setOnFitSystemWindowsListener(new OnFitSystemWindowsListener() {
                @Override
                public void onFitSystemWindows(Rect insets) {
                    insets.top = 0;
                }
            });
        }
        TextView title = (TextView) findViewById(R.id.title_view);
        publishButton = (YdTextView) findViewById(R.id.right_button);
        publishButton.setTextSize(17);
        title.setText(getResources().getString(R.string.joke_publish_title));
        publishButton.setText(getResources().getString(R.string.joke_publish_btn_publish));
        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                publish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                BasePublishActivity.this.onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        contentEditText = (EmotionEditText) findViewById(R.id.edit_jokepublish_content);
        wordCountView = (YdTextView) findViewById(R.id.txt_jokepublish_count);
        picturesGrid = (GridView) findViewById(R.id.grid_jokepublish_pics);
        adapter = new PicturesAdapter(this, R.layout.item_ugcpublish, getPageEnumId(), canAddPictures());
        picturesGrid.setAdapter(adapter);

        contentEditText.setAbsorbBackEvent(true);
        updatePublishButton();
        // The text is set before the TextWatcher below is attached, so updateWordCount is called
        // by hand here to show the remaining count for prefilled text.
        if (!TextUtils.isEmpty(content)) {
            contentEditText.setText(content);
            updateWordCount();
        }
        adapter.notifyDataSetChanged();

        contentEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the content field in step with the editor on every change; updateWordCount
                // then checks the limit and refreshes the publish button.
                content = contentEditText.getEditableText().toString();
                updateWordCount();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Nine core and nine maximum threads with an unbounded queue, so at most nine pictures
        // upload at once and further picks wait in the queue instead of being rejected. The
        // factory numbers each thread with an incrementing counter.
        uploadExecutor = new ThreadPoolExecutor(9, 9, 0, TimeUnit.NANOSECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            private final AtomicInteger threadCounter = new AtomicInteger();

            @Override
            public Thread newThread(@NonNull final Runnable r) {
                return new Thread(r, ":wellatro BasePublishActivity#initWidgets" + threadCounter.getAndIncrement());
            }
        });

        //location view
        initLocationView();
        //emoji panel view
        initEmojiPanel();

    }

    /**
     * Tapping the row opens ChooseLocationActivity with the current location id, or the empty
     * string when none is chosen, under request code 259. The row stays hidden unless
     * isLocationEnabled returns true.
     */
    private void initLocationView() {
        locationLayout = (YdRelativeLayout) findViewById(R.id.chooseLocationLayout);
        locationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Intent intent = new Intent(BasePublishActivity.this, ChooseLocationActivity.class);
                intent.putExtra("locationId", location == null ? "" : location.getId());
                startActivityForResult(intent, 259);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        locationImage = (ImageView) findViewById(R.id.locationImg);
        locationDesc = (YdTextView) findViewById(R.id.locationDes);
        locationLayout.setVisibility(isLocationEnabled() ? View.VISIBLE : View.GONE);
    }

    /**
     * The emoji panel fragment is attached to the switcher and the editor. Its mode decides which
     * of the two toolbar buttons is shown: in mode 0 the show-keyboard button is visible, and in
     * any other mode the close-keyboard button is visible.
     */
    private void initEmojiPanel() {
        emojiSwitcher = (ViewSwitcher) rootView.findViewById(R.id.emoji_switcher);
        emojiPanel = EmojiPanelFragment.newInstance(new EmojiPanelFragment.OnPanelStateListener() {
            @Override
            public void onSwitch(int mode) {
                if (mode == 0) {
                    closeKeyboardButton.setVisibility(View.INVISIBLE);
                    showKeyboardButton.setVisibility(View.VISIBLE);
                } else {
                    closeKeyboardButton.setVisibility(View.VISIBLE);
                    showKeyboardButton.setVisibility(View.INVISIBLE);
                }
            }
        });
        getSupportFragmentManager().
                beginTransaction().add(R.id.emoji_container, emojiPanel).
                commitAllowingStateLoss();
        emojiPanel.attachTo(emojiSwitcher, contentEditText);
        contentEditText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false lets the editor's own long-click handling, such as text
                // selection, still run after the panel switches to mode 1.
                emojiPanel.setMode(1);
                return false;
            }
        });
        closeKeyboardButton = (YdImageView) rootView.findViewById(R.id.closeKeyboard);
        closeKeyboardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                emojiPanel.setMode(0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        showKeyboardButton = (YdImageView) rootView.findViewById(R.id.showKeyboard);
        showKeyboardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                emojiPanel.setMode(1);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Puts the emoji panel back into mode 0 whenever the screen loses the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        emojiPanel.setMode(0);
    }

    /**
     * Cancels the request handle and the video uploader before the activity goes away. shutdown()
     * stops new picture uploads from being accepted, but tasks already queued on the pool still
     * run.
     */
    @Override
    protected void onDestroy() {
        if (requestHandle != null) {
            requestHandle.cancel();
        }
        uploader.cancel(AppContext2.get());
        if (uploadExecutor != null) {
            uploadExecutor.shutdown();
        }
        super.onDestroy();
    }

    /**
     * The cached token is used only while the current time in seconds is at most eight seconds
     * before its expiry. For example, with an expiry of 1000 a clock of 992 keeps the cache and
     * 993 triggers fetchToken. A malformed cache, missing "__", more than two parts, or a
     * non-numeric expiry all lead to a fresh fetch.
     */
    private void initToken() {
        boolean needFetchToken = true;
        // cached token is stored as "<token>__<expire time in seconds>"
        String tokenCache = BookShelfPrefs.getInstance().getCachedToken();
        if (!TextUtils.isEmpty(tokenCache) && tokenCache.contains("__")) {
            String[] items = tokenCache.split("__");
            if (items.length == 2) {
                try {
                    long tokenExpire = Integer.valueOf(items[1]);
                    if ((System.currentTimeMillis()) / 1000 <= (tokenExpire - 8)) {
                        needFetchToken = false;
                        uploadToken = items[0];
                        uploader.setToken(AppContext2.get(), uploadToken);
                    }
                } catch (NumberFormatException e) {
                    needFetchToken = true;
                }
            }
        }
        if (needFetchToken) {
            fetchToken(null);
        }
    }

    /**
     * The server token is URL-safe Base64 that decodes to the same "<token>__<expire>" form
     * initToken parses. The decoded string is saved whole to the preferences and its first part
     * becomes uploadToken. When either the HTTP or the JSON result is not a success, neither
     * callback method is invoked.
     */
    protected void fetchToken(final TokenCallback callback) {
        TokenTask task = new TokenTask(new TaskCallback() {

            @Override
            public void onComplete(BaseTask task) {
                TokenTask tokenTask = (TokenTask) task;
                if (tokenTask.getHttpResult().isSuccess() && tokenTask.getJsonResult().isSuccess()) {
                    String token = tokenTask.getToken();
                    String base = new String(Base64.decode(token, Base64.URL_SAFE));
                    if (!TextUtils.isEmpty(base) && base.contains("__")) {
                        String tokenItems[] = base.split("__");
                        DebugException.assertIt(2 == tokenItems.length, "Decoded token Error!");
                        BookShelfPrefs.getInstance().saveToken(base);
                        uploadToken = tokenItems[0];
                        uploader.setToken(AppContext2.get(), uploadToken);
                        if (callback != null) {
                            callback.onTokenReceived(uploadToken);
                        }
                    } else {
                        if (callback != null) {
                            callback.onTokenFailed();
                        }
                        DebugException.throwIt("Decoded token can not split!");
                    }
                }
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onTokenFailed();
                }
            }
        });
        task.execute();
    }

    /**
     * The picture and video branches both set up the adapter for their media type and maximum
     * count (273 with 9, or 289 with 1) before starting uploads. The location branch updates the
     * label, the icon and the location field.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SELECT_PICTURE) {
            // 图片文件
            if (RESULT_OK == resultCode && null != data) {
                List<TuWenPublishData> receivedData = parseSelectedPics(data.getExtras());

                adapter.setMediaType(273);
                adapter.setMaxCount(9);
                adapter.setData(publishDataList);
                // Only the newly returned items are queued, so pictures picked earlier are not
                // uploaded again even though the adapter shows the whole list.
                for (final TuWenPublishData item : receivedData) {
                    uploadExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            uploadPicture(item);
                        }
                    });
                }
            }
        } else if (requestCode == REQUEST_CODE_SELECT_VIDEO) {
            // 视频文件
            if (resultCode == RESULT_OK && data != null) {
                List<TuWenPublishData> receivedData = parseSelectedPics(data.getExtras());
                adapter.setMediaType(289);
                adapter.setMaxCount(1);
                adapter.setData(publishDataList);
                // The video upload starts only when exactly one item came back; the item has
                // already been added to publishDataList by parseSelectedPics either way.
                if (receivedData != null && receivedData.size() == 1) {
                    // upload the single selected video
                    uploadVideo(receivedData.get(0));
                }
            }
        } else if (requestCode == 259) {
            if (data != null) {
                LocationInfo loc = data.getParcelableExtra("locationInfo");
                // A location with an empty id means the user cleared it, so the field goes back to
                // null and the gray icon; otherwise the chosen name and the red icon are shown.
                if (TextUtils.isEmpty(loc.getId())) {
                    locationDesc.setText("添加位置");
                    location = null;
                    locationImage.setImageResource(R.drawable.choose_location_gray);
                } else {
                    locationDesc.setText(loc.getLocationName());
                    location = loc;
                    locationImage.setImageResource(R.drawable.choose_location_red);
                }
            }
        }
    }

    /**
     * Turns the picker's "selected_pics" list into new items marked STATUS_UPLOADING. As a side
     * effect it appends them to publishDataList, and it returns only the new ones. A null bundle
     * or a missing key yields an empty list. Every item gets the bundle-wide
     * "compressed_video_path" as its caption, which uploadVideo prefers over title.
     */
    private List<TuWenPublishData> parseSelectedPics(Bundle bundle) {
        List<TuWenPublishData> result;
        if (bundle == null) {
            result = new ArrayList<>();
        } else {
            ArrayList<GalleryImage> selectedPics = bundle.getParcelableArrayList("selected_pics");
            if (selectedPics == null) {
                result = new ArrayList<>();
            } else {
                result = new ArrayList<>();
                for (int i = 0; i < selectedPics.size(); i++) {
                    GalleryImage di = selectedPics.get(i);
                    TuWenPublishData temp = new TuWenPublishData();
                    temp.type = TuWenPublishData.Type.NORMAL;
                    temp.status = TuWenPublishData.Status.STATUS_UPLOADING;
                    temp.index = di.index;
                    temp.uri = di.uri;
                    temp.filePath = di.title;
                    temp.timestamp = di.timestamp;
                    temp.title = di.caption;
                    temp.caption = bundle.getString("compressed_video_path");
                    result.add(temp);
                    publishDataList.add(temp);
                }
            }
        }
        return result;
    }

    /**
     * Runs on an uploadExecutor thread. It reads only the image bounds through the descriptor,
     * then either compresses the picture or uploads the original Uri. When the descriptor cannot
     * be opened nothing happens, and the item stays in STATUS_UPLOADING.
     */
    public void uploadPicture(final TuWenPublishData publishData) {
        String pathToRead = "";
        final ParcelFileDescriptor pfdImage = FileNameUtils.openDescriptor(BasePublishActivity.this, publishData.uri, "r");
        if (null != pfdImage) {
            final FileDescriptor fdImage = pfdImage.getFileDescriptor();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            NBSBitmapFactoryInstrumentation.decodeFileDescriptor(fdImage, null, options);
            FileNameUtils.closeDescriptor(pfdImage);
            Uri imageLocalUri = null;
            // For example, a 1200x800 picture is compressed because its width is over 600, while a
            // 500x900 picture whose timestamp is at most 819200 is uploaded as is. The same three
            // limits are passed to compressImage.
            if (options.outWidth > 600 || options.outHeight > 1080 || publishData.timestamp > 819200L) {
                pathToRead = FileWriter.compressImage(BasePublishActivity.this,
                        publishData.uri,
                        600,
                        1080,
                        819200L);
                if (!TextUtils.isEmpty(pathToRead)) {
                    imageLocalUri = Uri.fromFile(new File(pathToRead));
                }
            } else {
                imageLocalUri = publishData.uri;
            }

            if (imageLocalUri != null) {
                ImageUploadTask task = new ImageUploadTask(imageLocalUri, publishData.filePath, publishData.timestamp, uploadToken, new UploadTask.UploadListener() {
                    @Override
                    public String onStart(UploadTask task, Uri localUri) {
                        // The item's index is returned as the task's key string for this upload.
                        return String.valueOf(publishData.index);
                    }

                    @Override
                    public void onProgress(String localFile, int value) {

                    }

                    @Override
                    public void onSuccess(final UploadTask task, String localFile, String responseString) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ImageUploadTask imageTask = (ImageUploadTask) task;
                                // A cancelled task leaves the item's status unchanged. Otherwise
                                // the item is marked uploaded and takes extraJson and content from
                                // the first result the server returned, which startPublish can
                                // then send.
                                if (!imageTask.isCancelled()) {
                                    publishData.status = TuWenPublishData.Status.STATUS_UPLOAD_SUCC;

                                    List<TuWenPublishData> results = imageTask.getResults();
                                    if (results != null && !results.isEmpty()) {
                                        TuWenPublishData result = results.get(0);
                                        publishData.extraJson = result.extraJson;
                                        publishData.content = result.content;
                                    }

                                    adapter.notifyDataSetChanged();
                                    updatePublishButton();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(UploadTask task, String localFile, final int errorCode, final String errorMsg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Error code 38 and an empty message both show the generic failure
                                // toast. Code 38 is also the case that fetches a new token, with
                                // no callback, so later uploads use the new token.
                                if (TextUtils.isEmpty(errorMsg) || 38 == errorCode) {
                                    ToastUtil2.show("图片上传失败!", false);
                                } else {
                                    ToastUtil2.show(errorMsg, false);
                                }
                                publishData.status = TuWenPublishData.Status.STATUS_UPLOAD_ERR;
                                adapter.notifyDataSetChanged();
                            }
                        });
                        // token error: fetch a new token
                        if (38 == errorCode) {
                            fetchToken(null);
                        }
                    }
                });
                task.execute();
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil2.show("图片无法读取!", false);
                    }
                });
                DebugException.throwIt("pic file path is empty after compress!");
            }

        }
    }

    /**
     * Uploads the compressed video path when one was given, else the item's title (the picker
     * caption). Both the main listener's onSuccess and the result listener's onStringResponse
     * store the returned string in uploadedUrl and mark the item uploaded.
     */
    public void uploadVideo(final TuWenPublishData publishData) {
        final String videoPathToRead = TextUtils.isEmpty(publishData.caption) ? publishData.title : publishData.caption;
        uploader.upload(videoPathToRead, new UgcUploadListener() {

            @Override
            public void onStart(UgcVideoUploader.UploadFile file) {

            }

            @Override
            public void onProgress(UgcVideoUploader.UploadFile file, double progress) {

            }

            @Override
            public void onCancel(UgcVideoUploader.UploadFile file) {

            }

            @Override
            public void onSuccess(UgcVideoUploader.UploadFile file, int httpCode, final String successLocalFile, Header[] httpHeaders) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        uploadedUrl = successLocalFile;
                        publishData.status = TuWenPublishData.Status.STATUS_UPLOAD_SUCC;
                        adapter.notifyDataSetChanged();
                        updatePublishButton();
                    }
                });
            }

            @Override
            public void onFinish(UgcVideoUploader.UploadFile file) {

            }

            @Override
            public void onFailure(UgcVideoUploader.UploadFile file, int httpCode, ErrorResponse arg2, Header[] errorHeaders, String errorRequestURL, Throwable throwable) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // initToken fetches a new token only when the cached one is missing or
                        // close to expiry, so a failure with a still-valid cached token does not
                        // cause a request.
                        initToken();
                        publishData.status = TuWenPublishData.Status.STATUS_UPLOAD_ERR;
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }, new UgcUploadResultListener() {

            @Override
            public void onStringResponse(UgcVideoUploader.UploadFile file, int statusCode, final String receivedString, Header[] headers, ResultString currentResult) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        uploadedUrl = receivedString;
                        publishData.status = TuWenPublishData.Status.STATUS_UPLOAD_SUCC;
                        adapter.notifyDataSetChanged();
                        updatePublishButton();
                    }
                });
            }

            @Override
            public void onStreamResponse(UgcVideoUploader.UploadFile file, int statusCode, Header[] headers, ResultStream currentResult) {

            }

            @Override
            public void onBytesResponse(UgcVideoUploader.UploadFile file, int statusCode, Header[] headers, ResultBytes currentResult) {

            }

            @Override
            public void onJsonResponse(UgcVideoUploader.UploadFile file, int statusCode, Header[] headers, ResultJson currentResult) {

            }

            @Override
            public void onProgress(UgcVideoUploader.UploadFile file, double progress) {

            }

            @Override
            public void onFailure(UgcVideoUploader.UploadFile file, int statusCode, ErrorResponse error, Header[] headers, String requestURL, Throwable throwable) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initToken();
                        publishData.status = TuWenPublishData.Status.STATUS_UPLOAD_ERR;
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            // The retry, final and cancel failures only mark the item failed; unlike onFailure
            // they do not check the token.
            @Override
            public void onRetryFailure(UgcVideoUploader.UploadFile file, int statusCode, ErrorResponse error, Header[] headers, String requestURL, Throwable throwable) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        publishData.status = TuWenPublishData.Status.STATUS_UPLOAD_ERR;
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFinalFailure(UgcVideoUploader.UploadFile file, int statusCode, ErrorResponse error, Header[] headers, String message, Throwable throwable) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        publishData.status = TuWenPublishData.Status.STATUS_UPLOAD_ERR;
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onCancelFailure(UgcVideoUploader.UploadFile file, int statusCode, ErrorResponse error, Header[] headers, String message, Throwable throwable) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        publishData.status = TuWenPublishData.Status.STATUS_UPLOAD_ERR;
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Default hooks for subclasses: canAddPictures is passed to the adapter when it is created,
     * and isLocationEnabled decides whether the location row is shown.
     */
    protected boolean canAddPictures() {
        return true;
    }

    public boolean isLocationEnabled() {
        return false;
    }

    /**
     * Only changes the button's color and boldness. Whether publishing is allowed is checked again
     * in publish().
     */
    private void updatePublishButton() {
        boolean hasContent = contentEditText.length() > 0;
        boolean pictureAdded = !publishDataList.isEmpty();
        TextPaint tp = publishButton.getPaint();
        if (hasContent || pictureAdded) {
            publishButton.setTextColor(getResources().getColor(R.color.blue_6a85a9));
            tp.setFakeBoldText(true);
        } else {
            boolean isNightMode = NightModeManager.getInstance().isNightMode();
            tp.setFakeBoldText(false);
            publishButton.setTextColor(isNightMode ? getResources().getColor(R.color.subTitle_light_text_nt) : getResources().getColor(R.color.subTitle_light_text));
        }
    }

    /**
     * For example, with the limit at 300 a 305-character text gives -5. The text is cut to 300
     * characters, emoji descriptions are turned back into spans, and the cursor moves to the end.
     * That setText runs the TextWatcher again, which computes 0 and stops the truncation. A count
     * of exactly 0 shows the limit toast without truncating.
     */
    private void updateWordCount() {
        int leftCount = maxContentLength - content.length();
        wordCountView.setText(String.valueOf(leftCount));
        if (leftCount <= 0) {
            if (leftCount < 0) {
                content = content.substring(0, maxContentLength);
                contentEditText.setText(EmotionManager.replaceEmotionText(content, contentEditText.getTextSize()));
                contentEditText.setSelection(contentEditText.length());
            }
            ToastUtil2.show(R.string.joke_publish_edit_maximize, true);
        }
        updatePublishButton();
    }

    /**
     * Passed to fetchToken by callers that need to know the outcome; onTokenFailed also fires when
     * the task is cancelled.
     */
    public interface TokenCallback {
        void onTokenFailed();

        void onTokenReceived(String token);
    }


    /**
     * Leaves at once when there is no text and no media. Otherwise it shows a save-or-discard
     * dialog when shouldSaveDraft is true, or else a quit confirmation that reports action 801
     * with id "SignOut" when the user quits.
     */
    @Override
    public void onBackPressed() {
        // The content field is refreshed here because saveDraft reads the field, not the editor.
        content = contentEditText.getEditableText().toString();
        boolean shouldConfirm = !TextUtils.isEmpty(content) || !publishDataList.isEmpty();
        if (!shouldConfirm) {
            hideKeyboard();
            finish();
            return;
        }

        // 是否需要保存草稿
        if (shouldSaveDraft()) {
            new SimpleDialog.Builder()
                    .setMessage("是否保存已编辑的内容")
                    .setDialogType(1)
                    .setFirstButtonText("不保存")
                    .setSecondButtonText("保存")
                    .setListener(new SimpleDialog.ButtonListener() {
                        @Override
                        public void onFirstButtonClick(Dialog dialog) {
                            dialog.dismiss();
                            hideKeyboard();
                            finish();
                        }

                        @Override
                        public void onSecondButtonClick(Dialog dialog) {
                            // 保存草稿
                            saveDraft();
                            dialog.dismiss();
                            hideKeyboard();
                            finish();
                        }
                    }).build(this).show();
            return;
        }

        new SimpleDialog.Builder()
                .setMessage(getResources().getString(R.string.joke_publish_quit_confirm))
                .setDialogType(1)
                .setFirstButtonText(getResources().getString(R.string.quit))
                .setSecondButtonText(getResources().getString(R.string.alert_app_delete_cancel))
                .setListener(new SimpleDialog.ButtonListener() {
                    @Override
                    public void onFirstButtonClick(Dialog dialog) {
                        finish();
                        new UserActionReporter.ActionBuilder(801)
                                .setCard(0)
                                .setPage(getPageEnumId())
                                .setActionId("SignOut")
                                .send();
                        dialog.dismiss();
                        hideKeyboard();
                    }

                    @Override
                    public void onSecondButtonClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).build(this).show();
    }

    protected boolean shouldSaveDraft() {
        return false;
    }

    /**
     * Called when an attached item is deleted; ignores null or unknown items. uploadedUrl is
     * cleared whatever kind of item it was. The cancel action is reported only for items that had
     * finished uploading.
     */
    public void handleDeleteSuccess(TuWenPublishData publishData) {
        if (publishData != null && publishDataList != null && publishDataList.contains(publishData)) {
            publishDataList.remove(publishData);
            uploadedUrl = "";

            if (publishData.status == TuWenPublishData.Status.STATUS_UPLOAD_SUCC) {
                new UserActionReporter.ActionBuilder(801)
                        .setPage(getPageEnumId())
                        .setCard(0)
                        .setActionId("CancelUploadPic")
                        .send();
            }
        }
    }

    /**
     * Empty text with no media shows a toast. A second tap while status is STATUS_PUBLISHING is
     * ignored. Items still in STATUS_UPLOADING block publishing, but failed items do not.
     */
    private void publish() {
        content = contentEditText.getEditableText().toString();
        if (TextUtils.isEmpty(content) && publishDataList.isEmpty()) {
            ToastUtil2.show(R.string.joke_publish_publish_empty_content, false);
        } else if (status != Status.STATUS_PUBLISHING) {
            if (!isAllUploaded()) {
                ToastUtil2.show(R.string.joke_publish_publish_picture_uploading, false);
            } else {
                status = Status.STATUS_PUBLISHING;
                startPublish();
            }
        }
    }

    /**
     * Subclasses send the post here; status is already STATUS_PUBLISHING when it is called.
     */
    protected abstract void startPublish();

    private boolean isAllUploaded() {
        for (TuWenPublishData data : publishDataList) {
            if (data.status == TuWenPublishData.Status.STATUS_UPLOADING) {
                return false;
            }
        }
        return true;
    }

    protected void hideKeyboard() {
        KeyboardUtils.hide(contentEditText);
    }

    public enum Status {
        STATUS_NORMAL, STATUS_PUBLISHING
    }

    /**
     * Falls back to 257 while the adapter does not exist yet; otherwise it reports the media type
     * last set by onActivityResult or restoreDraft.
     */
    public int getMediaType() {
        return adapter != null ? adapter.getMediaType() : 257;
    }

    /**
     * Saves the text, the character range of each emoji span, the location when it has a non-empty
     * id, and every NORMAL item whose upload has finished, successfully or not. Items still
     * uploading are left out. The draft is stored under getPublishType, which restoreDraft reads
     * back.
     */
    protected void saveDraft() {
        UnpublishDraft.Builder builder = new UnpublishDraft.Builder();
        builder.setContent(content);

        // prepare emojiRanges
        EmotionSpan[] spans = contentEditText.getEditableText().getSpans(0, contentEditText.getEditableText().length(), EmotionSpan.class);
        ArrayList<UnpublishDraft.EmojiRange> ranges = new ArrayList<>();
        if (spans.length != 0) {
            for (int i = 0; i < spans.length; i++) {
                UnpublishDraft.EmojiRange range = new UnpublishDraft.EmojiRange(contentEditText.getEditableText().getSpanStart(spans[i]), contentEditText.getEditableText().getSpanEnd(spans[i]));
                ranges.add(range);
            }
        }
        builder.setEmojiRanges(ranges);
        builder.setType(getPublishType());

        // prepare location
        if (location != null && !TextUtils.isEmpty(location.getId())) {
            builder.setLocation(location);
        }

        //prepare tuWenList
        if (publishDataList != null && publishDataList.size() != 0) { // with tuwen
            for (TuWenPublishData data : publishDataList) {
                if (TuWenPublishData.Type.NORMAL == data.type
                        && (TuWenPublishData.Status.STATUS_UPLOAD_ERR == data.status
                        || TuWenPublishData.Status.STATUS_UPLOAD_SUCC == data.status)) {
                    builder.addTuWen(data);
                }
            }
        }

        UnpublishDraft draft = builder.build();
        if (draft != null) {
            boolean saveSuccess = draft.save();
            // A null draft from the builder and a failed save get different toasts, so the two
            // failures can be told apart.
            ToastUtil2.show(saveSuccess ? "保存成功" : "保存失败", saveSuccess);
        } else {
            ToastUtil2.show("保存出错", false);
        }
    }

    /**
     * Reverses saveDraft: each stored range is cut from the plain text and looked up by its
     * description, and when an emotion matches, that range is replaced with a rebuilt span.
     * Restored media put the adapter into the picture setup (273, nine items), the same as a fresh
     * picture pick.
     */
    protected void restoreDraft() {
        UnpublishDraft draft = UnpublishDraft.restore(getPublishType());
        if (draft != null) {
            // restore content
            contentEditText.setText(draft.content);
            // restore emoji spans
            for (UnpublishDraft.EmojiRange range : draft.emojiRanges) {
                Emotion emo = EmotionManager.getEmotionByDesc(draft.content.substring(range.start, range.end));
                if (emo != null) {
                    Editable contentEditable = contentEditText.getText();
                    contentEditable.replace(range.start, range.end, EmotionManager.buildEmotionSpan(emo, (int) contentEditText.getTextSize()));
                    contentEditText.setText(contentEditable);
                }
            }
            contentEditText.setSelection(contentEditText.getText().length());

            // restore location
            if (draft.location != null) {
                location = draft.location;
                locationDesc.setText(location.getLocationName());
                locationImage.setImageResource(R.drawable.choose_location_red);
            }

            // restore tuwen
            if (draft.tuWenList != null && draft.tuWenList.size() != 0) {
                publishDataList.addAll(draft.tuWenList);
                adapter.setMediaType(273);
                adapter.setMaxCount(9);
                adapter.setData(publishDataList);
            }
        }
    }

    /**
     * Key that keeps drafts apart between screens; subclasses are expected to return their own
     * value so their drafts do not overwrite each other.
     */
    public String getPublishType(){
        return "base";
    }

}
