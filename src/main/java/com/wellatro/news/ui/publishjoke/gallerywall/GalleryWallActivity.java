/*
 * Lets the user pick JPEG/PNG photos or a single MP4 video from device media, or take a new photo,
 * and returns the choice to the caller as an activity result. On creation it scans MediaStore on a
 * background thread and groups rows by parent folder into folderMap. ScanHandler then fills the
 * grid with the largest folder and builds the folder popup on the main thread. Finishing a photo
 * pick returns the checked items directly. Finishing a video pick may copy the video to a temp
 * file, then compresses it when it is large. Compression results and failures come back through
 * ResultHandler or listener callbacks, which set the result before finishing.
 */
package com.wellatro.news.ui.publishjoke.gallerywall;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wellatro.news.ui.BaseActivity;
import com.wellatro.news.R;
import com.wellatro.news.common.exception.DebugException;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.nightmode.widget.YdTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BackgroundExecutor;
import unnamed.CachePathUtil;
import unnamed.FileNameUtils;
import unnamed.FileProviderAuthority;
import unnamed.GalleryFolder;
import unnamed.GalleryFolderPopup;
import unnamed.GalleryImage;
import unnamed.GalleryPicAdapter;
import unnamed.GlobalDataCache;
import okio.Okio;
import unnamed.LogUtils;
import unnamed.PermissionDenied;
import unnamed.PermissionGranted;
import okio.BufferedSink;
import okio.BufferedSource;
import unnamed.ToastUtil2;
import unnamed.VideoCompressDialog;
import unnamed.VideoCompressor;

/**
 * Desc: 多图展示、选择、结果输出，支持视频选择
 */
@NBSInstrumented
public class GalleryWallActivity extends HipuBaseAppCompatActivity {

    /**
     * Intent extra selecting what to scan: 273 scans JPEG/PNG images and 289 scans MP4 video; any
     * other value, including the default 0 when the extra is absent, starts no scan.
     */
    public static final String KEY_ITEM_TYPE = "item_type";

    /**
     * 对外的 key (其他程序):图片独有
     */
    public static final String KEY_MAX_PIC_ALLOWS = "max_pic_allows";
    public static final String KEY_SELECTED_PICS = "selected_pics";

    /**
     * 支持对外(其他程序)：视频独有，视频压缩后路径
     */
    public static final String KEY_COMPRESSED_VIDEO_PATH = "compressed_video_path";

    public NBSTraceUnit _nbs_trace;

    private GridView gridView;
    private YdTextView folderText;
    private YdTextView numberText;
    private View bottomBar;
    private View finishView;

    private ProgressDialog progressDialog;
    /**
     * Parent-directory absolute path to the folder holding every scanned item in it; written by
     * the background scan and read on the main thread only after SCAN_COMPLETE.
     */
    private final Map<String, GalleryFolder> folderMap = new HashMap<>();

    private GalleryPicAdapter picAdapter;

    /**
     * Backing list handed to the adapter; refreshPicList rebuilds it in place for the current
     * folder with an add-photo placeholder at index 0.
     */
    private List<GalleryImage> picList;

    /**
     * Starts at 9, may be overridden by the intent extra, and is forced to 1 for video; it is
     * passed to the adapter and echoed back in every result bundle.
     */
    private int maxPicCount;
    private int itemType;

    /**
     * 压缩任务
     */
    private VideoCompressor.CompressTask compressTask;

    /**
     * Created on the main thread in initFromIntent, so SCAN_COMPLETE is handled on the main looper
     * after onCreate has finished building the views.
     */
    private ScanHandler scanHandler;
    private ResultHandler resultHandler;

    /**
     * Folder path whose images the grid shows: first the folder with the most items, later
     * whatever the popup selects; empty means nothing was found.
     */
    private String currentFolder;

    private GalleryFolderPopup folderPopup;

    /**
     * Absolute path of the file handed to the camera app; set by createImageFile and read when the
     * camera result (request code 1) arrives.
     */
    private String cameraImagePath = null;

    /**
     * 拍照权限回调
     */
    private final BaseActivity.PermissionCallback permissionCallback = new BaseActivity.PermissionCallback() {
        @Override
        public void onNeverAskAgain() {
            ToastUtil2.showToast(R.string.user_need_turn_on_camera_permission, false);
        }

        @Override
        public void onShowRationale() {
            ToastUtil2.showToast(R.string.request_camera_msg, false);
        }
    };

    /**
     * Request code for the large-picture viewer, whose result can change the checked set and
     * trigger finishSelection.
     */
    public static final int REQUEST_CODE_VIEW_LARGE_PIC = 0x0201;

    /**
     * 300 * 1024 * 1024 = 314,572,800 bytes, which fits in int before widening to long; larger
     * selections get the oversize dialog instead of compression.
     */
    public static final long MAX_LENGTH_UPLOAD_VIDEO = 300 * 1024 * 1024; // 上传视频大小阈值 300M
    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes; handleVideoSelection returns anything below this without
     * compressing.
     */
    public static final long MIN_LENGTH_COMPRESS_THRESHOLD = 5 * 1024 * 1024; // 小于此值不压缩视频

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gallerywall);

        // The scan starts inside initFromIntent, but its completion is posted to the main looper,
        // so initViews still runs first and the adapter exists when refreshPicList is called.
        initFromIntent(getIntent());
        initViews();

        // Created after the views because it is only used once the user finishes a video
        // selection.
        resultHandler = new ResultHandler(this);
        NBSTraceEngine.exitMethod();
    }

    /**
     * 获取进来的图片配置，设置默认配置，启动图片扫描
     *
     * @param intent
     */
    private void initFromIntent(Intent intent) {
        // Defaults first so a null intent or missing extras still leave a usable list and a limit
        // of 9.
        picList = new ArrayList<>();
        maxPicCount = 9;

        if (intent != null) {
            if (intent.hasExtra(KEY_MAX_PIC_ALLOWS)) {
                maxPicCount = intent.getIntExtra(KEY_MAX_PIC_ALLOWS, 9);
            }
            if (intent.hasExtra(KEY_ITEM_TYPE)) {
                itemType = intent.getIntExtra(KEY_ITEM_TYPE, 273);
            }
        }

        scanHandler = new ScanHandler(this);

        // Both branches pass their own type value to queryImages so each GalleryImage records
        // whether it came from the image or video query.
        if (itemType == 273) {
            final String[] projection = null;
            final String selection = MediaStore.Images.Media.MIME_TYPE + "=?" + " or " + MediaStore.Images.Media.MIME_TYPE + "=?";
            final String[] selectionArgs = new String[] {"image/jpeg", "image/png"};
            queryImages(273, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs);
        } else if (itemType == 289) {
            maxPicCount = 1; // 视频只能选择一个
            final String[] projection = null;
            final String selection = MediaStore.Video.Media.MIME_TYPE + "=?";
            final String[] selectionArgs = new String[] {"video/mp4"};
            queryImages(289, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs);
        }

    }

    /**
     * Does nothing when storage is not ready, so no progress dialog appears and no SCAN_COMPLETE
     * is sent; otherwise the dialog stays up until ScanHandler dismisses it.
     */
    private void queryImages(final int type, @NonNull final Uri uri, @Nullable final String[] projection, @Nullable final String selection,
                             @Nullable final String[] selectionArgs) {

        if (CachePathUtil.isStorageReady()) {
            progressDialog = ProgressDialog.show(this, null, getResources().getString(R.string.gallerywall_selectpic_loading));
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // Rows come back newest-modified first, so each folder receives its items in
                    // that order.
                    Cursor cursor = getContentResolver().query(uri, projection, selection, selectionArgs, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
                    if (cursor == null) return;
                    // Tracks the largest folder size seen so far; only a strictly greater count
                    // moves currentFolder, so on a tie the folder that reached the count first
                    // keeps it.
                    int maxCount = 0;
                    while (cursor.moveToNext()) {
                        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        long length = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
                        String name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));

                        // Items whose path has no parent directory are skipped entirely and never
                        // reach any folder.
                        File picFile = new File(path);
                        File folder = picFile.getParentFile();
                        if (folder != null) {
                            String folderPath = folder.getAbsolutePath();
                            GalleryFolder galleryFolder = folderMap.get(folderPath);
                            if (galleryFolder == null) {
                                galleryFolder = new GalleryFolder(folderPath);
                                folderMap.put(folderPath, galleryFolder);
                            }

                            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                            // Builds the item's content URI by appending the row id to the
                            // collection URI, e.g. id 42 under the images collection gives
                            // .../images/media/42.
                            Uri uri2 = Uri.parse(uri + File.separator + id);
                            GalleryImage image = new GalleryImage(uri2, name, path, length, type);
                            galleryFolder.addImage(image);
                            if (galleryFolder.getImageCount() > maxCount) {
                                maxCount = galleryFolder.getImageCount();
                                currentFolder = folderPath;
                            }
                        }
                    }
                    cursor.close();
                    // The handler hands the populated folderMap and currentFolder to the main
                    // thread; nothing reads them before this message.
                    scanHandler.sendEmptyMessage(ScanHandler.SCAN_COMPLETE);
                }
            });
        }
    }

    /**
     * 设置文件夹选择popup
     */
    private void setupFolderPopup() {
        // With no folder found, the popup is never created, so showFolderPopup later does nothing.
        if (TextUtils.isEmpty(currentFolder)) {
            ToastUtil2.showToast(R.string.gallerywall_selectpic_scan_empty, false);
        } else {
            folderPopup = new GalleryFolderPopup(this, folderMap, currentFolder, itemType);
            folderPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    onFolderPopupDismissed();
                }
            });
            folderPopup.setOnFolderSelectListener(new GalleryFolderPopup.OnFolderSelectListener() {
                @Override
                public void onFolderSelected(GalleryFolder folder) {
                    // Switching folders rebuilds picList from the chosen folder and scrolls the
                    // grid back to the first cell before closing the popup.
                    currentFolder = folder.getPath();
                    refreshPicList();
                    gridView.setSelection(0);
                    folderPopup.dismiss();
                }
            });
        }
    }

    /**
     * folderPopup消失后重置透明度
     */
    private void onFolderPopupDismissed() {
        // Restores full window opacity when the popup closes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0F;
        getWindow().setAttributes(lp);
    }

    /**
     * Sets the same full opacity right after the popup is shown, so the window is not dimmed while
     * the popup is open.
     */
    private void resetWindowAlpha() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0F;
        getWindow().setAttributes(lp);
    }

    /**
     * 刷新图片列表
     */
    private void refreshPicList() {
        if (TextUtils.isEmpty(currentFolder)) {
            ToastUtil2.showToast(R.string.gallerywall_selectpic_scan_empty, false);
        } else {
            // Cleared and refilled rather than replaced, so the same list instance stays shared
            // with the adapter.
            picList.clear();
            GalleryFolder folder = folderMap.get(currentFolder);
            picList.addAll(folder.getImages());
            // The placeholder has a null URI, size -1 and type 0; the adapter's onAddClick
            // callback is what opens the camera.
            picList.add(0, new GalleryImage(null, null, null, -1, 0));//增加一个占位,添加选择图片
            // Shows only the last path segment, e.g. /storage/emulated/0/DCIM/Camera becomes
            // Camera.
            String[] pathSplits = currentFolder.split("/");
            String folderName = pathSplits[pathSplits.length - 1];
            folderText.setText(folderName);
            picAdapter.setData(picList);
        }
    }

    private void initViews() {
        // Title follows itemType; for any other value the toolbar keeps its default title.
        if (itemType == 273) {
            setToolbarTitle(getResources().getString(R.string.gallerywall_selectpic_title));
        } else if (itemType == 289) {
            setToolbarTitle(getResources().getString(R.string.gallerywall_selectpic_video_title));
        }
        setToolbarTitleColor(getResources().getColor(R.color.text_white));
        setToolbarBackIcon(getResources().getDrawable(R.drawable.big_back_white));
        setBackgroundColor(getResources().getColor(R.color.gallerywall_bar));

        gridView = (GridView) findViewById(R.id.grid_gallerywall_pics);

        folderText = (YdTextView) findViewById(R.id.txt_gallerywall_folder);

        numberText = (YdTextView) findViewById(R.id.txt_gallerywall_number);

        bottomBar = findViewById(R.id.ll_gallerywall_bottombar);

        finishView = findViewById(R.id.rl_gallerywall_finish);

        finishView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finishSelection();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        bottomBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                showFolderPopup();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The adapter receives maxPicCount here, so the limit (1 for video) must be settled by
        // initFromIntent before initViews runs.
        picAdapter = new GalleryPicAdapter(this, R.layout.item_gallerywall_pic, maxPicCount);
        gridView.setAdapter(picAdapter);

        numberText.setText("0");

        // The adapter reports count changes to keep the bottom-bar counter in step, and reports
        // clicks on the placeholder cell.
        picAdapter.setOnPicSelectListener(new GalleryPicAdapter.OnPicSelectListener() {
            @Override
            public void onCountChanged(int count) {
                numberText.setText(String.valueOf(count));
            }

            @Override
            public void onAddClick() {
                // Request code 4010 ties this permission request to the @PermissionGranted and
                // @PermissionDenied handlers below.
                checkPermission(4010,
                        Manifest.permission.CAMERA, R.string.request_camera_msg,
                        permissionCallback);
            }
        });
    }

    private void showFolderPopup() {
        // Null until a scan has found at least one folder, so tapping the bar before then is
        // ignored.
        if (folderPopup != null) {
            folderPopup.setAnimationStyle(R.style.folder_popupwindow_anim);
            folderPopup.showAsDropDown(bottomBar, 0, 0);
            resetWindowAlpha();
        }
    }

    private void finishSelection() {
        // The adapter's checked list is cast to ArrayList because Bundle.putParcelableArrayList
        // requires that type.
        final ArrayList<GalleryImage> checkedPics = (ArrayList<GalleryImage>) picAdapter.getCheckedPics();
        if (checkedPics == null || checkedPics.isEmpty()) {
            ToastUtil2.showToast(R.string.gallerywall_selectpic_finish_empty, false);
        } else {

            if (this.itemType == 289) { // 视频选择完成，进行压缩
                final GalleryImage videoImage = checkedPics.get(0);
                // The timestamp field of the only selected video is compared with the 300 MB
                // limit; above it, ResultHandler shows the oversize dialog and the screen stays
                // open.
                if (videoImage.timestamp > MAX_LENGTH_UPLOAD_VIDEO) { // 视频大小大于300M，弹出提示框
                    resultHandler.sendEmptyMessage(ResultHandler.VIDEO_OVER_SIZE);
                } else {
                    final VideoCompressDialog videoCompressDialog = VideoCompressDialog.newInstance();
                    videoCompressDialog.show(getSupportFragmentManager(), null);
                    String destDirPath;
                    // Compressed output goes to compress_ugc_video under external storage when
                    // available, otherwise under the app cache directory; mkdir creates only that
                    // last level.
                    if (CachePathUtil.hasExternalStorage()) {
                        destDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/compress_ugc_video";
                    } else {
                        destDirPath = CachePathUtil.getCacheDirPath() + "/compress_ugc_video";
                    }
                    final File destDir = new File(destDirPath);
                    if (!destDir.exists()) {
                        destDir.mkdir();
                    }
                    // On API levels above P the selected video is first copied through its content
                    // URI into a file named temp in the output directory, and the copy's path is
                    // what compression reads.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        // 先把视频复制为临时文件，再进行后续处理
                        final String finalDestDirPath = destDirPath;
                        BackgroundExecutor.runAsync(new BackgroundExecutor.Task() {
                            @Override
                            @Nullable
                            public Object doInBackground() {
                                return copyVideoToTemp();
                            }

                            @Nullable
                            public ArrayList<GalleryImage> copyVideoToTemp() {
                                ArrayList<GalleryImage> list = null;
                                // A null stream skips the copy and returns null, which the
                                // callback reports as a compression failure.
                                InputStream stream = FileNameUtils.openInputStream(GalleryWallActivity.this, videoImage.uri);
                                if (stream != null) {
                                    // Any earlier temp file is deleted so each copy starts from an
                                    // empty file.
                                    File file = new File(destDir, "temp");
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                    BufferedSource source = null;
                                    BufferedSink sink = null;
                                    try {
                                        source = Okio.buffer(Okio.source(stream));
                                        sink = Okio.buffer(Okio.sink(file));
                                        // Streams the whole video into the temp file; on any IO
                                        // error the method returns null and the finally block
                                        // still closes all three resources.
                                        sink.writeAll(source);
                                        source.close();
                                        sink.close();
                                    } catch (FileNotFoundException e) {
                                        LogUtils.logThrowable(e);
                                        return list;
                                    } catch (IOException e) {
                                        LogUtils.logThrowable(e);
                                        return list;
                                    } finally {
                                        closeQuietly(sink);
                                        closeQuietly(source);
                                        closeQuietly(stream);
                                    }
                                    // The copied file's path is stored in caption, which
                                    // handleVideoSelection passes to the compressor as the source.
                                    checkedPics.get(0).caption = file.getPath();
                                    list = checkedPics;
                                }
                                return list;
                            }
                        }, new BackgroundExecutor.Callback<ArrayList<GalleryImage>>() {
                            @Override
                            public void onResult(@Nullable ArrayList<GalleryImage> list) {
                                // A null list means the copy failed, so the progress dialog is
                                // dismissed and a failure toast is shown.
                                if (list != null) {
                                    handleVideoSelection(videoCompressDialog, list, finalDestDirPath);
                                } else {
                                    videoCompressDialog.dismiss();
                                    ToastUtil2.showToast("视频压缩失败", false);
                                }
                            }
                        });
                    } else {
                        handleVideoSelection(videoCompressDialog, checkedPics, destDirPath);
                    }
                }
            } else {
                // Photo results carry the limit and the checked items, in check order, under
                // KEY_SELECTED_PICS.
                Intent intent = new Intent();
                Bundle data = new Bundle();
                data.putInt(KEY_MAX_PIC_ALLOWS, maxPicCount);
                data.putParcelableArrayList(KEY_SELECTED_PICS, checkedPics);
                intent.putExtras(data);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * 选择好了视频后，预处理
     *
     * @param videoCompressDialog
     * @param checkedPics
     *
     */
    private void handleVideoSelection(final VideoCompressDialog videoCompressDialog, final ArrayList<GalleryImage> checkedPics, String destVideoPath) {
        // 小于阈值不压缩
        if (checkedPics.get(0).timestamp < MIN_LENGTH_COMPRESS_THRESHOLD) {
            // Below 5,242,880 bytes the selection is returned unchanged, e.g. a 4 MB clip skips
            // compression and the result has no KEY_COMPRESSED_VIDEO_PATH.
            Intent intent = new Intent();
            Bundle data = new Bundle();
            data.putParcelableArrayList(KEY_SELECTED_PICS, checkedPics);
            data.putInt(KEY_MAX_PIC_ALLOWS, maxPicCount);
            intent.putExtras(data);
            setResult(RESULT_OK, intent);
            finish();
        } else { // 大于阈值压缩
            // The task is kept so onBackPressed and onDestroy can cancel it; it reads the path
            // stored in caption and writes into destVideoPath.
            compressTask = VideoCompressor.compress(this, checkedPics.get(0).caption, destVideoPath,
                                0, new VideoCompressor.CompressListener() {
                @Override
                public void onStart(Bundle bundle) {
                    LogUtils.logVerbose("Video Compress", "start");
                    if (bundle != null) {
                        // The start bundle's video_duration is passed to the dialog to size its
                        // progress display.
                        long duration = bundle.getLong("video_duration");
                        videoCompressDialog.updateProgress(duration);
                    }
                }

                @Override
                public void onSuccess(String destPath) {
                    LogUtils.logVerbose("Video Compress", "success: " + destPath);
                    // On success the result carries both the compressed file path and the original
                    // selection.
                    videoCompressDialog.resetProgress();
                    videoCompressDialog.dismiss();
                    Intent intent = new Intent();
                    Bundle data = new Bundle();
                    data.putString(KEY_COMPRESSED_VIDEO_PATH, destPath);
                    data.putParcelableArrayList(KEY_SELECTED_PICS, checkedPics);
                    data.putInt(KEY_MAX_PIC_ALLOWS, maxPicCount);
                    intent.putExtras(data);
                    setResult(RESULT_OK, intent);
                    // 程序结束，将压缩后的视频带回去
                    finish();
                }

                @Override
                public void onFailed() {
                    LogUtils.logVerbose("Video Compress", "failed");
                    videoCompressDialog.resetProgress();
                    videoCompressDialog.dismiss();
                    ToastUtil2.showToast("视频压缩失败", false);
                    // 压缩失败，则使用未压缩的原文件
                    Bundle data = new Bundle();
                    // Failure and cancel both hand the uncompressed selection to ResultHandler,
                    // which asks whether to upload it anyway.
                    data.putParcelableArrayList(KEY_SELECTED_PICS, checkedPics);
                    Message msg = Message.obtain();
                    msg.what = ResultHandler.COMPRESS_FAILED;
                    msg.obj = data;
                    resultHandler.sendMessage(msg);
                }

                @Override
                public void onCanceled() {
                    LogUtils.logVerbose("Video Compress", "save video canceled");
                    // 压缩取消，则使用未压缩的原文件
                    videoCompressDialog.resetProgress();
                    videoCompressDialog.dismiss();
                    ToastUtil2.showToast("视频压缩失败", false);
                    // Cancellation follows the same path as failure, so a cancelled compression
                    // still offers to continue with the original file.
                    Bundle data = new Bundle();
                    data.putParcelableArrayList(KEY_SELECTED_PICS, checkedPics);
                    Message msg = Message.obtain();
                    msg.what = ResultHandler.COMPRESS_FAILED;
                    msg.obj = data;
                    resultHandler.sendMessage(msg);
                }
            }, GlobalDataCache.getInstance().getAccount().maskMobile);

        }

    }

    /**
     * Holds the activity weakly so queued messages do not keep a finished activity alive; it turns
     * compression outcomes into dialogs on the main thread.
     */
    static class ResultHandler extends Handler {

        public static final int COMPRESS_FAILED = 0x001;
        public static final int VIDEO_OVER_SIZE = 0x002;

        WeakReference<GalleryWallActivity> activityRef;

        ResultHandler(GalleryWallActivity activity) {
            activityRef = new WeakReference<GalleryWallActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The intent is built here but only filled for COMPRESS_FAILED; it becomes the result
            // if the user taps continue.
            Intent intent = new Intent();
            switch (msg.what) {
                case COMPRESS_FAILED:// 视频压缩失败
                    if (activityRef != null && activityRef.get() != null) {
                        if (msg.obj instanceof Bundle) {
                            Bundle data = (Bundle) msg.obj;
                            // Adds the limit so the fallback result has the same keys as a normal
                            // selection result, minus the compressed path.
                            data.putInt(KEY_MAX_PIC_ALLOWS, activityRef.get().maxPicCount);
                            intent.putExtras(data);
                        }
                        activityRef.get().showErrorHint("视频压缩失败", "取消上传", "继续上传", intent);
                    }
                    break;
                case VIDEO_OVER_SIZE:// 视频大小超过限制
                    // Sent from finishSelection on the main thread while the activity is showing
                    // its selection.
                    activityRef.get().showOversizeHint();
                    break;
            }
        }
    }

    /**
     * Shortcut for an image pick, using item type 273.
     */
    public static void launchGalleryWall(Activity activity, int maxPicCount, int requestCode) {
        launchGalleryWall(activity, 273, maxPicCount, requestCode);
    }

    public static void launchGalleryWall(Activity activity, int itemType, int maxPicCount, int requestCode) {
        Intent intent = new Intent(activity, GalleryWallActivity.class);
        intent.putExtra(KEY_ITEM_TYPE, itemType);
        // Only limits from 1 to 9 are forwarded; e.g. 12 or 0 leaves the extra out and the
        // activity falls back to 9.
        if (maxPicCount > 0 && maxPicCount <= 9) {
            intent.putExtra(KEY_MAX_PIC_ALLOWS, maxPicCount);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Cancels any running compression first, so its cancel callback may run before or during
        // the dialog below.
        if (compressTask != null) {
            compressTask.cancel();
        }

        // With nothing checked, back exits at once with RESULT_CANCELED; otherwise the user must
        // confirm giving up.
        if (picAdapter == null || picAdapter.getCheckedPics() == null || picAdapter.getCheckedPics().isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
        } else {
            new SimpleDialog.Builder().setContent(getResources().getString(R.string.gallerywall_selectpic_giveup_msg))
                    .setLeftButton(getResources().getString(R.string.gallerywall_selectpic_giveup_ok))
                    .setRightButton(getResources().getString(R.string.gallerywall_selectpic_giveup_cancel))
                    .setListener(new SimpleDialog.OnButtonClickListener() {
                        @Override
                        public void onLeftClick(Dialog dialog) {
                            // The left button discards the selection and closes the screen; the
                            // right button only closes the dialog.
                            setResult(RESULT_CANCELED);
                            finish();
                            dialog.dismiss();
                        }

                        @Override
                        public void onRightClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).build(this).show();
        }

    }

    @Override
    protected boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    /**
     * Runs on the main looper and moves the finished background scan into the UI.
     */
    static class ScanHandler extends Handler {
        public static final int SCAN_COMPLETE = 0x101;
        private final WeakReference<GalleryWallActivity> activityRef;

        public ScanHandler(GalleryWallActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SCAN_COMPLETE:
                    if (activityRef != null && activityRef.get() != null) {
                        // Order matters: the list must be refreshed before the popup is built, and
                        // both rely on currentFolder set by the scan.
                        activityRef.get().progressDialog.dismiss();

                        activityRef.get().refreshPicList();
                        activityRef.get().setupFolderPopup();
                    }
                    break;
            }
        }
    }

    /**
     * Creates the empty file the camera app writes into, in the public Pictures directory, and
     * remembers its path.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // Name prefix like JPEG_<yyyyMMdd_HHmmss>_; createTempFile adds a unique number between it
        // and the .jpg suffix.
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

        if (!storageDir.exists()) {
            storageDir.mkdir();
        }

        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Stored in a field because the camera's result intent does not carry this path back.
        cameraImagePath = image.getAbsolutePath();
        return image;
    }

    private void launchCamera() {
        // Only proceeds when some app can handle image capture and the output file was created;
        // otherwise nothing is launched.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                ToastUtil2.showToast("创建照片失败~", false);
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                Uri photoURI;
                // Up to API 23 a plain file URI is passed; later versions get a FileProvider
                // content URI so the camera app is granted access to the file.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    photoURI = Uri.fromFile(photoFile);
                } else {
                    photoURI = FileProvider.getUriForFile(this, FileProviderAuthority.getAuthority(this, "ImagePickerProvider"), photoFile);
                }
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // Request code 1 is matched in onActivityResult to pick up the new photo.
                startActivityForResult(takePictureIntent, 1);
            }
        }
    }

    /**
     * Broadcasts a media-scan request so MediaStore indexes the new file, which queryImageByPath
     * then looks up by its path.
     */
    private static void scanMediaFile(Context ctx, String path) {
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File file = new File(path);
        Uri contentUri = Uri.fromFile(file);
        scanIntent.setData(contentUri);
        ctx.sendBroadcast(scanIntent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After a successful capture, the photo is indexed, looked up in MediaStore, appended to
        // the checked items, and the selection is finished at once.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (!TextUtils.isEmpty(cameraImagePath)) {
                scanMediaFile(this, cameraImagePath);//扫描该文件
                progressDialog = ProgressDialog.show(this, null, getResources().getString(R.string.gallerywall_selectpic_loading));
                // The MediaStore lookup runs when loadImageAsync is called, on this thread; the
                // schedulers only govern delivery of the already-built value or error.
                loadImageAsync(cameraImagePath, 273).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<GalleryImage>() {
                    @Override
                    public void accept(GalleryImage image) throws Exception {
                        progressDialog.dismiss();
                        if (image != null) {
                            // The new photo gets the next 0-based position, e.g. with two photos
                            // already checked it gets index 2.
                            image.index = picAdapter.getCheckedPics().size();//下标从0开始
                            picAdapter.getCheckedPics().add(image);
                            finishSelection();
                        } else {
                            ToastUtil2.showToast("生成图片时出错", false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        progressDialog.dismiss();
                        ToastUtil2.showToast("图片生成超时~", false);
                    }
                });
            } else {
                ToastUtil2.showToast("图片拍摄时出错~", false);
            }
        } else if (requestCode == REQUEST_CODE_VIEW_LARGE_PIC && resultCode == RESULT_OK) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                // The viewer returns the image URI, its position before viewing and after, with -1
                // meaning not checked.
                Uri uri = bundle.getParcelable("key_image_uri");
                int srcIndex = bundle.getInt("key_pos_origin");
                int dstIndex = bundle.getInt("key_pos_new");
                boolean doPublish = bundle.getBoolean("key_operation_publish", false);

                // From -1 to a real position checks the image; from a position to a different one
                // unchecks it and re-checks it unless the new position is -1; equal positions
                // change nothing.
                if (srcIndex == -1) {
                    if (dstIndex != -1) {
                        GalleryImage image = picAdapter.findPicByUri(uri);
                        if (image != null) {
                            picAdapter.checkPic(image);
                        } else {
                            DebugException.throwIt("GalleryWall中未找到图片");
                        }
                    }
                } else if (srcIndex != dstIndex) {
                    GalleryImage image = picAdapter.findCheckedPicByUri(uri);
                    if (image != null) {
                        picAdapter.uncheckPic(image);
                        if (dstIndex != -1) {
                            picAdapter.checkPic(image);
                        }
                    } else {
                        DebugException.throwIt("GalleryWall--CheckedList中未找到图片");
                    }
                }

                // 从大图返回后继续完成操作
                if (doPublish) {
                    // Posted so finishSelection runs after onActivityResult returns rather than
                    // inside it.
                    new Handler(this.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            finishSelection();
                        }
                    });
                }
            }
        }
    }

    /**
     * Invoked for request code 4010 once camera permission is granted.
     */
    @PermissionGranted(requestCode = 4010)
    public void onRequestPermissionSuccess() {
        launchCamera();
    }

    /**
     * Invoked for request code 4010 when the permission is refused.
     */
    @PermissionDenied(requestCode = 4010)
    public void onRequestPermissionFailed() {
        permissionDeniedDialog.show();
    }

    public void showErrorHint(String hint, String leftBtnText, String rightBtnText, Intent data) {
        // The dialog appears only when the hint and both button labels are non-empty; the left
        // button just closes it and keeps the screen open.
        if (!TextUtils.isEmpty(hint) && !TextUtils.isEmpty(leftBtnText) && !TextUtils.isEmpty(rightBtnText)) {
            new SimpleDialog.Builder()
                    .setContent(hint)
                    .setLeftButton(leftBtnText)
                    .setRightButton(rightBtnText).setListener(new SimpleDialog.OnButtonClickListener() {
                @Override
                public void onLeftClick(Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onRightClick(Dialog dialog) {
                    // 界面关闭，将数据返回给调用方
                    dialog.dismiss();
                    // Returns whatever intent ResultHandler built, i.e. the uncompressed selection
                    // plus the limit.
                    setResult(RESULT_OK, data);
                    finish();
                }
            }).build(this).show();

        }
    }

    /**
     * Both buttons only close the dialog, leaving the video checked so the user can pick another.
     */
    public void showOversizeHint() {
        new SimpleDialog.Builder()
                .setContent("视频文件大于300MB，请裁剪后上传~")
                .setLeftButton("取消")
                .setRightButton("确定").setListener(new SimpleDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(Dialog dialog) {
                dialog.dismiss();
            }
        }).build(this).show();
    }

    @Override
    protected void onDestroy() {
        // Stops compression so its listener does not set results on or finish a destroyed
        // activity.
        if (compressTask != null) {
            compressTask.cancel();
        }
        super.onDestroy();
    }

    /**
     * Null is ignored and close errors are logged rather than thrown, so cleanup in a finally
     * block cannot replace the original outcome.
     */
    private static void closeQuietly(@Nullable Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            LogUtils.logThrowable(e);
        }
    }

    /**
     * 同步读取图片信息，查询不到时在1秒内重试
     */
    private long scanStartTime = 0;

    private Observable<GalleryImage> loadImageAsync(final String imagePath, final int type) {
        // Marks the start of the one-second retry window that queryImageByPath checks.
        scanStartTime = System.currentTimeMillis();
        // A null lookup becomes an error, which the caller reports as a timeout toast.
        GalleryImage image = queryImageByPath(imagePath, type);
        if (image == null) {
            return Observable.error(new Throwable("nullHere"));
        } else {
            return Observable.just(image);
        }
    }

    private GalleryImage queryImageByPath(final String imagePath, final int type) {
        // Matches the row whose DATA column equals the exact file path.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Images.ImageColumns.DATA + "=? ", new String[] {imagePath}, null);
        GalleryImage image = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Size is read with getInt and widened to long.
                long length = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
                String name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                Uri uri2 = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + File.separator + id);
                image = new GalleryImage(uri2, name, imagePath, length, type);
                cursor.close();
            } else {
                cursor.close();
                // When the file is not indexed yet, the query repeats immediately until 1000 ms
                // have passed since scanStartTime, then gives up with null.
                if (System.currentTimeMillis() - scanStartTime <= 1000) {
                    image = queryImageByPath(imagePath, type);
                }
            }
        }
        return image;
    }

    /*----------------------埋点时长问题-----------------------*/

    @Override
    protected void onStop() {
        // Each lifecycle override below reports the event to the performance-monitoring agent
        // before or around the normal superclass behaviour.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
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
    protected void onPostCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }


}
