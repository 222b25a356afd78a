package unnamed;

public class AppBuildConfig {
}
