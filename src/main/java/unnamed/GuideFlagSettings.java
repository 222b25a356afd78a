/*
 * Singleton that holds a persisted guide flag and decides whether the permission guide shows. The
 * flag is loaded from GlobalPrefs on first access and written back on every set. When the privacy
 * experiment equals 1 the flag decides; otherwise the background task state and an alert
 * experiment decide.
 */
package unnamed;

public final class GuideFlagSettings {

    private int guideFlag = -1;

    private GuideFlagSettings() {
        guideFlag = GlobalPrefs.getInstance().getPermissionState(-1);
    }

    public static GuideFlagSettings getInstance() {
        return SingletonHolder.INSTANCE;
    }


    public void setGuideFlag(int guideFlag) {
        this.guideFlag = guideFlag;
        GlobalPrefs.getInstance().setPermissionState(guideFlag);
    }

    public boolean isNewUser() {
        return ExperimentManager.getInstance().getExperiment(XiaomiPrivacyConfig.class).getPrivacy() == 1;
    }

    public boolean shouldShowGuide() {
        return isNewUser() ? checkFlag() : checkGuestState();
    }


    private boolean checkFlag() {
        // An unset flag (-1) counts as show, as does a pop count above two.
        return guideFlag == 1 || guideFlag == -1 || GlobalPrefs.getInstance().getPermissionPopTimes() > 2;
    }

    private boolean checkGuestState() {
        // When no background task is running, the guide always shows.
        return BackgroundTaskController.getInstance().isRunning() ? ExperimentManager.getInstance().getExperiment(SystemAlertConfig.class).getAlertState() == 0 : true;
    }


    static class SingletonHolder {
        static final GuideFlagSettings INSTANCE = new GuideFlagSettings();
    }
}
