package unnamed;

/**
 * Spec of a friend row.
 */
public class FriendItemSpec {

    /**
     * One friend row.
     */
    public static class FriendItem {

        /**
         * Told about the actions on one friend row.
         */
        public interface FriendItemCallback {
        }
    }
}
