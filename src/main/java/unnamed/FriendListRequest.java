package unnamed;

/**
 * Asks for the friends the user with this token follows.
 */
public class FriendListRequest extends CardRequest2 {
    public final String userToken;

    public FriendListRequest(String userToken) {
        this.userToken = userToken;
    }
}
