package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Queues the serialized user actions in a file and uploads them in one batch: the records one
 * after another, each preceded by its length as a 4-byte big-endian int. The queue is emptied once
 * the server took the batch.
 */
public class ActionUploader {

    private static final String TAG = "ActionUploader";
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private static File queueFile() {
        return new File(AppContext.getContext().getFilesDir(), "user_actions.bin");
    }

    /** Adds one serialized action to the queue. */
    public static synchronized void upload(byte[] action) {
        DataOutputStream out = null;
        try {
            out = new DataOutputStream(new FileOutputStream(queueFile(), true));
            out.writeInt(action.length);
            out.write(action);
        } catch (IOException e) {
            LogUtils.logThrowable(e);
        } finally {
            KeyboardUtils.closeQuietly(out);
        }
    }

    /** True while actions wait in the queue, so the next upload should come soon. */
    public static synchronized boolean isUploadWindowOpen() {
        return queueFile().length() > 0;
    }

    /**
     * Uploads the queued actions, if any, on a background thread.
     */
    public static void upload() {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                uploadQueue();
            }
        });
    }

    private static synchronized void uploadQueue() {
        File file = queueFile();
        if (file.length() == 0) {
            return;
        }
        byte[] batch = readAll(file);
        if (batch == null) {
            return;
        }
        Request request = new Request.Builder()
                .url(ApiRequest.getBaseUrl() + "log/user-actions")
                .post(RequestBody.create(OCTET_STREAM, batch))
                .build();
        Response response = null;
        try {
            response = CLIENT.newCall(request).execute();
            if (response.isSuccessful()) {
                file.delete();
            } else {
                LogUtils.logWarning(TAG, "upload failed: " + response.code());
            }
        } catch (IOException e) {
            LogUtils.logWarning(TAG, "upload failed: " + e.getMessage());
        } finally {
            KeyboardUtils.closeQuietly(response);
        }
    }

    private static byte[] readAll(File file) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            LogUtils.logThrowable(e);
            return null;
        } finally {
            KeyboardUtils.closeQuietly(in);
        }
    }
}
