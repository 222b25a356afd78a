package unnamed;

public class DefaultPluginChecker implements KeyValueChecker {
    @Override
    public boolean matches(String name, int version) {
        // Matches exactly when PluginManager2 reports an update needed for this name and version.
        return PluginManager2.isPluginUpdateNeeded(name, version, true);
    }
}
