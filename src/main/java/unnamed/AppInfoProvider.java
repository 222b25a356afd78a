package unnamed;

public class AppInfoProvider {
}
