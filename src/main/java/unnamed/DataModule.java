package unnamed;

/**
 * The data layer's module, handed to AppBuildConfig when the application starts.
 */
public class DataModule {
}
