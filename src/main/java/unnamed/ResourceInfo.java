package unnamed;

/**
 * A Chameleon resource package: where to download it, its version and the MD5 of its zip (empty
 * when unknown, which skips the check).
 */
public class ResourceInfo {

    public final String url;
    public final String version;
    public final String md5;

    public ResourceInfo(String url, String version, String md5) {
        this.url = url;
        this.version = version;
        this.md5 = md5;
    }
}
