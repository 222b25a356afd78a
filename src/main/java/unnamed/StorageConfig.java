/*
 * Supplies the fixed file suffix that StorageSuffixFactory hands to file storage.
 */
package unnamed;

public class StorageConfig {
    public String getFileSuffix() {
        return ".yddk";
    }
}
