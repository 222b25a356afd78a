/*
 * Replays a stored PendingOperation: the saved url becomes the request, the URL is signed with the
 * saved path, and a non-empty saved body switches the request to POST and marks it as having a
 * body. With an empty or null body, the request keeps ApiRequest's default method and no body
 * flag.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.tasks.TaskExecuteException;

import java.io.OutputStream;

import org.json.JSONObject;

public class PendingOperationTask extends ApiTask {
    private static final String TAG = PendingOperationTask.class.getSimpleName();

    PendingOperation pendingOperation;

    public PendingOperationTask(PendingOperation pendingOperation, TaskCallback callback) {
        super(callback);
        name = "pending-operation";
        this.pendingOperation = pendingOperation;
        request = new ApiRequest(pendingOperation.url);
        request.signUrl(pendingOperation.path);
        if (!TextUtils.isEmpty(this.pendingOperation.body)) {
            hasBody = true;
            request.setMethod("POST");
            request.setCacheEnabled(true);
        }
    }

    public PendingOperation getPendingOperation() {
        return pendingOperation;
    }

    @Override
    protected int writeRequestBody(OutputStream stream) throws TaskExecuteException {
        // Writes the stored body verbatim, using the default charset of String.getBytes.
        return writeBytes(stream, pendingOperation.body.getBytes());
    }

    @Override
    protected void handleResponse(JSONObject json) {
        LogWrapper.logWarning(TAG, "pending op response:\n" + json);
    }
}
