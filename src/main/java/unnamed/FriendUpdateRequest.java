package unnamed;

/**
 * Asks for the friends' updates of the user with this token and id.
 */
public class FriendUpdateRequest extends ModelParam {
    public final String userToken;
    public final long userId;

    public FriendUpdateRequest(String userToken, long userId) {
        this.userToken = userToken;
        this.userId = userId;
    }
}
