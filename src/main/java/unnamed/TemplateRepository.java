package unnamed;

/**
 * Keeps the Chameleon resource package current. The default info names no remote package
 * (version "0.0"), so an update check keeps the newest complete local package, or the bundled one.
 */
public class TemplateRepository {

    private static final TemplateRepository instance = new TemplateRepository();

    private final ResourceInfo defaultConfig = new ResourceInfo("", "0.0", "");

    private TemplateRepository() {
    }

    public static TemplateRepository getInstance() {
        return instance;
    }

    public ResourceInfo getDefaultConfig() {
        return defaultConfig;
    }

    public void checkUpdate() {
        ChameleonResourceManager.getInstance().updateResources(defaultConfig);
    }
}
