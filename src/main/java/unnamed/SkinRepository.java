package unnamed;

/**
 * Data of custom skins: validity, base skin key, preview image and display name. No custom skin
 * is published to this build, so every lookup finds nothing.
 */
public class SkinRepository {

    private static final SkinRepository instance = new SkinRepository();

    private SkinRepository() {
    }

    public static SkinRepository getInstance() {
        return instance;
    }

    public boolean isSkinValid(String skinName) {
        return false;
    }

    /**
     * @return the built-in skin the custom skin is based on, or null when unknown
     */
    public String getSkinKey(String skinName) {
        return null;
    }

    public String getSkinImageUrl(String skinName) {
        return null;
    }

    public String getSkinDisplayName(String skinName) {
        return skinName;
    }
}
