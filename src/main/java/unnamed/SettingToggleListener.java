package unnamed;

/**
 * Three toggle callbacks. The comment lists use them as their fetch actions: onNightModeChanged
 * fetches the first page, onAutoBrightnessChanged loads more hot comments and onSyncChanged loads
 * more latest comments.
 */
public interface SettingToggleListener {
    void onNightModeChanged(boolean value);

    void onAutoBrightnessChanged(boolean value);

    void onSyncChanged(boolean value);
}
