package unnamed;

import org.json.JSONObject;

/**
 * Fetches the A/B test configuration (config/abtest). The answer carries it under "abtest": the
 * bucket id and one object per experiment key, the form ExperimentManager.saveConfig reads.
 */
public class FetchExperimentTask extends ApiTask {

    private final Result result = new Result();

    public FetchExperimentTask(TaskCallback callback) {
        super(callback);
        request = new ApiRequest("config/abtest");
        apiName = "config/abtest";
    }

    @Override
    protected void parseResponse(JSONObject response) {
        if (response != null) {
            result.json = response.optJSONObject("abtest");
        }
    }

    public Result getResult() {
        return result;
    }

    /** The configuration read from the answer; valid once the answer held one. */
    public static class Result {
        private JSONObject json;

        public boolean isValid() {
            return json != null;
        }

        public JSONObject getJson() {
            return json;
        }
    }
}
