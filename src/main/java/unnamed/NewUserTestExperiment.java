package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class NewUserTestExperiment implements Experiment {
    private boolean newUser = true;

    @Override
    public String getKey() {
        return "new_user_test";
    }

    @Override
    synchronized public void parseConfig(@NonNull JSONObject json) {
        // A missing "config" keeps the default of true; any other value than 1 turns it false.
        newUser = json.optInt("config", 1) == 1;
    }

    @Override
    synchronized public void reset() {
        newUser = true;
    }

    synchronized public boolean isNewUser() {
        return newUser;
    }
}
