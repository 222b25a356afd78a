package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Keeps what the home screen's look depends on: the "apiHot2Homepage" experiment (how the home
 * page offers the hot channel), whether the home page ("g181") is the page shown, and the
 * screen's orientation. The experiment is read again when its config arrives or the account
 * changes.
 */
public class HomeUiHelper {

    private static WeakReference<Activity> activityRef;
    private static ApiHot2HomepageExperiment experiment;
    private static boolean homePage;
    private static boolean landscape;

    private HomeUiHelper() {
    }

    public static synchronized void applyExperiment(ApiHot2HomepageExperiment experiment) {
        HomeUiHelper.experiment = experiment;
    }

    /** The experiment's config arrived. */
    public static void refresh(ApiHot2HomepageExperiment experiment) {
        applyExperiment(experiment);
    }

    /** The account changed: the experiment is read again. */
    public static void refresh() {
        applyExperiment(ExperimentManager.getInstance().getExperiment(ApiHot2HomepageExperiment.class));
    }

    public static synchronized void attach(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public static synchronized void release() {
        activityRef = null;
    }

    /** Whether the page shown is the home page. */
    public static synchronized void setHomePage(boolean isHomePage) {
        homePage = isHomePage;
    }

    public static synchronized void onLandscape() {
        landscape = true;
    }

    public static synchronized void onPortrait() {
        landscape = false;
    }
}
