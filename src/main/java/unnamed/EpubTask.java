/*
 * Abstract task base that logs lifecycle steps under the SERIALIZEDEPUB tag with the subclass's
 * task key, and turns a failure reason into a JSON result. The lifecycle overrides call the parent
 * method first and log afterwards, so a log line means the parent call returned. Subclasses supply
 * the key and a type code.
 */
package unnamed;

import com.torbedor.iReader.tools.LOG;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class EpubTask extends Task {

    protected abstract String getTaskKey();

    protected abstract int getTaskType();

    @Override
    public Object clone() throws CloneNotSupportedException {
        return cloneTask();
    }

    /**
     * Runs the failure hook, then finishes unsuccessfully with an object holding the task string,
     * its key and the reason. A JSONException is only logged, so finish still runs with whatever
     * fields were put before it.
     */
    protected void failTask(Object o) {
        onFailure();
        JSONObject jo = new JSONObject();
        try {
            jo.put("task", toString());
            jo.put("taskKey", getTaskKey());
            jo.put("reason", o);
        } catch (JSONException e) {
            LOG.e(e);
        }
        finish(false, jo);
    }

    @Override
    public void finish(boolean success, Object object) {
        super.finish(success, object);
        if (success) {
            LOG.D("SERIALIZEDEPUB", "finish task " + toString() + " success ," +
                    "taskKey=" + getTaskKey());
        } else {
            LOG.E("SERIALIZEDEPUB", "finish task " + toString() + " fail ," +
                    "taskKey=" + getTaskKey());
        }
    }

    @Override
    public void execute() {
        super.execute();
        LOG.D("SERIALIZEDEPUB", "execute task " + toString() + ", taskKey=" + getTaskKey());
    }

    @Override
    public void cancel() {
        super.cancel();
        LOG.E("SERIALIZEDEPUB", "cancel task " + toString() + ", taskKey=" + getTaskKey());
    }

    @Override
    public void pause() {
        super.pause();
        LOG.E("SERIALIZEDEPUB", "pause task " + toString() + " ," +
                "taskKey=" + getTaskKey());
    }

    @Override
    public void resume() {
        super.resume();
        LOG.D("SERIALIZEDEPUB", "resume task " + toString() + " ," +
                "taskKey=" + getTaskKey());
    }

    /**
     * Builds the class simple name, an @ sign and the hash code in hex, which is the label used in
     * every log line here.
     */
    @Override
    public String toString() {
        return getClass().getSimpleName() + "@" + Integer.toHexString(hashCode());
    }

    /**
     * Returns the parent's clone cast to EpubTask; clone simply delegates here.
     */
    public EpubTask cloneTask() throws CloneNotSupportedException {
        return (EpubTask) super.clone();
    }
}
