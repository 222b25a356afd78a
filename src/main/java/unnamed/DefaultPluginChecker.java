package unnamed;

public class DefaultPluginChecker implements KeyValueChecker {
    @Override
    public boolean matches(String name, int version) {
        // Matches exactly when PluginDownloadManager reports an update needed for this name and version.
        return PluginDownloadManager.isPluginUpdateNeeded(name, version, true);
    }
}
