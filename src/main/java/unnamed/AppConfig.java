package unnamed;

/**
 * Switches fixed by the build of the app: which push services it carries, which features it
 * enables, and the key of the performance tracer.
 */
public class AppConfig {
    /** Whether the build carries the Umeng and Getui push services. */
    public static final boolean UMENG_PUSH_ENABLED = true;
    public static final boolean GETUI_PUSH_ENABLED = true;

    /** Whether those push services are turned on. */
    public static boolean umengPushEnabled = UMENG_PUSH_ENABLED;
    public static boolean getuiPushEnabled = GETUI_PUSH_ENABLED;
    /** Whether the app polls the server for pushes as well. */
    public static boolean pullPushEnabled = true;

    public static boolean splashEnabled = false;
    public static boolean disableGuestLogin = false;
    /** Whether audio from ifeng is kept out of the article page. */
    public static boolean ifengBlocked = false;
    public static boolean isDebug = false;
    /** Whether this is the secondary (second brand) app, which pays under its own app number. */
    public static boolean isSecondaryApp = false;
    /** License key of the performance tracer; empty in this build. */
    public static String licenseKey = "";
}
