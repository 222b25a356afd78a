package unnamed;

import java.io.File;
import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Uploads the app's log files: they are zipped by LogUtils.exportLogs and the archive goes to
 * the feedback file upload. Nothing is sent when there are no logs.
 */
public class LogUploader {

    public static void upload() {
        LogUtils.exportLogs(new LogUtils.LogExportCallback() {
            @Override
            public void onLogsExported(File zipFile) {
                if (zipFile == null) {
                    ToastUtil2.show("没有日志文件", false);
                    return;
                }
                RequestBody body = RequestBody.create(MediaType.parse("application/zip"), zipFile);
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", zipFile.getName(), body);
                ServiceCache.create(FeedbackApi.class).uploadFeedbackFile(new HashMap<String, String>(), part)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResultObserver<Object>());
            }
        });
    }
}
