package unnamed;

/**
 * The restricted mode, in which the profile page hides the novel, tv and movie groups. It is on
 * when the stored setting "content_restricted" is set.
 */
public final class ContentRestriction {

    private ContentRestriction() {
    }

    public static boolean isEnabled() {
        return AppContext2.getContext().getSharedPreferences("content_restriction", 0)
                .getBoolean("content_restricted", false);
    }
}
