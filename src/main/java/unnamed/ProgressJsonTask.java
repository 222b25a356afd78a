/*
 * Base for a JSON request task: a subclass runs it with execute, judges the reply in
 * handleResponse, and can show a progress dialog meanwhile.
 */
package unnamed;

import com.torbedor.iReader.app.APP;

import org.json.JSONObject;

public abstract class ProgressJsonTask {
    public static final int STATE_RUNNING = 1;
    public static final int STATE_FINISHED = 2;
    public int resultCode;

    public abstract boolean handleResponse(JSONObject json);
    public abstract void execute();

    /**
     * Passes an AppCancelListener built on this task, so the dialog's cancel is tied to this task.
     */
    public void showProgress(String message) {
        APP.showProgressDialog(message, new AppCancelListener(this), null);
    }
}
