package unnamed;

/**
 * Which ad templates show a video: 7 and its variants 63 and 207, 41, and the panorama video 70.
 */
public final class CardTemplateChecker {
    private CardTemplateChecker() {
    }

    public static boolean isVideoTemplate(int template) {
        switch (template) {
            case 7:
            case 41:
            case 63:
            case 70:
            case 207:
                return true;
            default:
                return false;
        }
    }
}
