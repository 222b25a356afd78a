package unnamed;

import org.json.JSONObject;

/**
 * Keeps the "install_config" object of the open-app log answer; an answer without it clears it.
 */
public final class InstallConfigStore {

    private static final InstallConfigStore instance = new InstallConfigStore();

    private JSONObject config;

    private InstallConfigStore() {
    }

    public static InstallConfigStore getInstance() {
        return instance;
    }

    public void apply(JSONObject config) {
        this.config = config;
    }
}
