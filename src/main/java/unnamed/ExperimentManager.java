/*
 * Keeps one instance of each registered experiment and feeds it JSON config for the signed-in
 * account. At construction it indexes the registry's experiments by key and by class.
 * loadFromPrefs then resets them and replays the config strings stored in that account's
 * preferences. fetchConfig, updateFromJson and isServed first call refreshAccount, which reloads
 * when the global account changed. saveConfig stores the bucket id and each object-valued entry,
 * parses each entry into its experiment, and passes the whole response to AdConfig2.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.util.RefreshControlUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public final class ExperimentManager {

    private static final String TAG = ExperimentManager.class.getSimpleName();

    private final Map<String, Experiment> experimentsByKey = new HashMap<>();
    private final Map<Class<? extends Experiment>, Experiment> experimentsByClass = new HashMap<>();

    /**
     * Volatile so getBucketId, which is not synchronized, sees the latest value written by
     * loadFromPrefs or saveConfig.
     */
    private volatile int bucketId;
    private HipuAccount account;
    private SharedPreferences prefs;

    private ExperimentManager() {
        loadExperiments();
        account = GlobalDataCache.getInstance().getAccount();
        loadFromPrefs();
    }

    private void loadExperiments() {
        final List<Object> experiments = ExperimentRegistry.createExperiments();
        if (experiments != null && !experiments.isEmpty()) {
            final int size = experiments.size();
            for (int i = 0; i < size; i++) {
                // A non-Experiment entry throws in debug builds and is skipped silently otherwise.
                // If two entries share a key, the later one wins in experimentsByKey.
                if (experiments.get(i) instanceof Experiment) {
                    Experiment experiment = (Experiment) experiments.get(i);
                    experimentsByKey.put(experiment.getKey(), experiment);
                    experimentsByClass.put(experiment.getClass(), experiment);
                } else {
                    if (AppBuildConfig.isDebug()) {
                        throw new RuntimeException(experiments.get(i).getClass().getSimpleName() + "please implements IExperiment!!!");
                    }
                }
            }
        }
    }

    synchronized private void loadFromPrefs() {
        // Resetting first sends experiments that have no stored config for the new account back to
        // their defaults. Without it they would keep the previous account's values.
        resetExperiments();
        prefs = AppContext2.getSharedPreferences("experiment_config_" + account.userId);
        bucketId = prefs.getInt("bucket_id", -1);
        CommonBusinessModule.getInstance().setPageIndex(bucketId);
        for (Map.Entry<String, Experiment> entry : experimentsByKey.entrySet()) {
            final String key = entry.getKey();
            final Experiment config = entry.getValue();
            // An absent key reads as empty and is skipped, leaving that experiment at its reset
            // default. A stored string that fails to parse ends the same way, after an optional
            // debug log.
            final String json = prefs.getString(key, "");
            if (!TextUtils.isEmpty(json)) {
                try {
                    config.parseConfig(NBSJSONObjectInstrumentation.init(json));
                } catch (JSONException e) {
                    if (LogUtils.isLoggingEnabled()) {
                        LogUtils.logDebug(TAG, "Error parse experiment " + config.getClass().getSimpleName() + ".");
                    }
                }
            }
        }
    }

    public static ExperimentManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Lookup uses the exact runtime class each instance was registered under. An unregistered
     * class, a superclass or an interface therefore returns null.
     */
    synchronized public <T extends Experiment> T getExperiment(Class<T> klass) {
        return (T) experimentsByClass.get(klass);
    }

    private void resetExperiments() {
        for (Map.Entry<String, Experiment> entry : experimentsByKey.entrySet()) {
            entry.getValue().reset();
        }
    }

    private void refreshAccount() {
        HipuAccount newAccount = GlobalDataCache.getInstance().getAccount();
        if (!AccountUtils.isSameAccount(account, newAccount)) {
            account = newAccount;
            loadFromPrefs();
        }
    }

    synchronized public void updateFromJson(JSONObject data) {
        refreshAccount();
        saveConfig(data);
    }

    synchronized public void fetchConfig() {
        refreshAccount();
        FetchExperimentTask task = new FetchExperimentTask(new TaskCallback() {
            @Override
            public void onFinish(BaseTask task) {
                // Recorded on every finish, whether or not the result is then saved.
                RefreshControlUtil.recordOperation(RefreshControlUtil.OPERATION.ABTEST_UPDATE);
                FetchExperimentTask t = (FetchExperimentTask) task;
                // Only a successful task with a valid result is saved; a failure or a cancellation
                // leaves the current config as it was.
                if (task.getTaskResult().isSuccess() && t.getResult().isValid()) {
                    JSONObject responseJson = t.getResult().getJson();
                    ExperimentManager.this.saveConfig(responseJson);
                }
            }

            @Override
            public void onCancel() {

            }
        });
        task.execute();
        RefreshControlUtil.recordOperation(RefreshControlUtil.OPERATION.AB_TEST);
    }

    /**
     * Whether the config the server sent this account names the experiment, whether or not an
     * Experiment class reads it.
     */
    synchronized public boolean isServed(String key) {
        refreshAccount();
        // Any stored preference key counts, including "bucket_id" after a save and keys kept for
        // experiments that no class reads.
        return prefs.contains(key);
    }

    public int getBucketId() {
        return bucketId;
    }

    synchronized public void saveConfig(JSONObject json) {
        // Skipped when json is null or the global account no longer matches the account prefs
        // belongs to. A fetch that finishes after an account switch, before refreshAccount has
        // run, is therefore dropped.
        if (json != null && AccountUtils.isSameAccount(account, GlobalDataCache.getInstance().getAccount())) {
            SharedPreferences.Editor editor = prefs.edit();
            // A response without "bucket_id" stores and reports -1.
            bucketId = json.optInt("bucket_id", -1);
            editor.putInt("bucket_id", bucketId);
            CommonBusinessModule.getInstance().setPageIndex(bucketId);
            // Experiments absent from this response are not reset, and their stored strings stay,
            // so they keep their earlier values.
            for (Iterator<String> iterator = json.keys(); iterator.hasNext(); ) {
                final String key = iterator.next();
                if (TextUtils.equals(key, "bucket_id")) {
                    continue;
                }
                // optJSONObject yields null for non-object values, so a number, string or array
                // under a key is neither stored nor parsed.
                final JSONObject value = json.optJSONObject(key);
                if (value != null) {
                    String jsonString = "";
                    if (!(value instanceof JSONObject)) {
                        jsonString = value.toString();
                    } else {
                        jsonString = NBSJSONObjectInstrumentation.toString((JSONObject) value);
                    }
                    if (!TextUtils.isEmpty(jsonString)) {
                        // Stored even when no experiment reads the key, which is what lets
                        // isServed report it.
                        editor.putString(key, jsonString);
                        if (experimentsByKey.containsKey(key)) {
                            experimentsByKey.get(key).parseConfig(value);
                        } else {
                            LogUtils.logDebug(TAG, "Obsoleted experiment: " + key);
                        }
                    }
                }
            }
            editor.apply();
            // AdConfig2 receives the full response, including "bucket_id" and the non-object
            // entries.
            AdConfig2.getInstance().updateFromJson(json);
        }
    }

    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, and JVM class
     * initialisation guarantees it is created once.
     */
    static class InstanceHolder {
        private static final ExperimentManager INSTANCE = new ExperimentManager();
    }
}
