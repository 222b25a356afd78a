/*
 * Immutable pair of a config's version string and its declared file count.
 */
package unnamed;

public class ZipVersionInfo {

    public final String version;

    public final int fileQuantity;

    public ZipVersionInfo(String version, int fileQuantity) {
        this.version = version;
        this.fileQuantity = fileQuantity;
    }
}
