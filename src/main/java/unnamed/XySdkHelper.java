package unnamed;

/**
 * The on/off state of the Xingyu (XY) SDK for this process.
 */
public class XySdkHelper {
    public static boolean disabled;

    public static void setDisabled(boolean disabled) {
        XySdkHelper.disabled = disabled;
    }
}
