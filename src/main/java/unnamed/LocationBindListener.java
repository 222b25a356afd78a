/*
 * Reports location updates to the server. Each update starts a LocationBindingTask, and when the
 * task succeeds the returned JSON data is saved as geo info together with the report time.
 * onLocationDone only records an action log entry and an analytics event.
 */
package unnamed;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.wellatro.news.tasks.BaseTask;

import org.json.JSONObject;

public class LocationBindListener implements LocationUtils.LocationCallback {

    private static final String tag = LocationBindListener.class.getSimpleName();
    private final TaskCallback locationTask = new TaskCallback() {

        @Override
        public void onFinished(BaseTask task) {
            LocationBindingTask bindingTask = ((LocationBindingTask) task);
            if (bindingTask.getApiResult().isSuccess()) {
                JSONObject geoNewsList = bindingTask.getApiResult().getData();
                // getData returns a JSONObject, so for any non-null result the
                // NBSJSONObjectInstrumentation serializer produces the saved string.
                LocationUtils.saveGeoInfo(!(geoNewsList instanceof JSONObject) ? geoNewsList.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) geoNewsList));
                LocationUtils.saveReportTime();
            }
        }

        @Override
        public void onCancel() {

        }

    };

    @Override
    public void onLocationUpdated(double latitude, double longitude, String addr) {
        // A new task is created for each update, and the shared callback reads the result back
        // from the finished task, so nothing is saved when the API reports failure.
        LocationBindingTask bindingTask = new LocationBindingTask(locationTask);
        bindingTask.setLocation((float) latitude, (float) longitude, addr);
        LogUtils.logWarning(tag, "onSendBindLocApi");
        bindingTask.start();
    }

    @Override
    public void onLocationDone() {
        ActionLogger.log(3011, 0);
        Analytics.onEvent(AppContext2.getContext(), "bindLocation");
    }

}
