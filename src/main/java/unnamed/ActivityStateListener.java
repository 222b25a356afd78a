package unnamed;

/**
 * Told when an activity of the app starts, resumes or pauses.
 */
public interface ActivityStateListener {
    void onActivityStarted();

    void onActivityResumed();

    void onActivityPaused();
}
