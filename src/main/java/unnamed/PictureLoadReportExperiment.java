/*
 * Holds whether the "picture_load_report" experiment turns on picture load reporting, off by
 * default.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * 图片加载上报实验
 */
public class PictureLoadReportExperiment implements Experiment {

    private boolean loadReport;

    @Override
    public String getKey() {
        return "picture_load_report";
    }

    @Override
    synchronized public void parseConfig(@NonNull JSONObject json) {
        // Any nonzero value enables it, so 2 gives true; a missing key or 0 gives false.
        loadReport = json.optInt("picture_load_report", 0) != 0;
    }

    @Override
    synchronized public void reset() {
        loadReport = false;
    }

    synchronized public boolean isLoadReport() {
        return loadReport;
    }
}
