package unnamed;

import java.util.List;

/**
 * The friends' updates: how many are unread and how many friends the user follows.
 */
public class FriendUpdateResult extends ModelResult {
    public int updateCount;
    public int followingCount;

    public FriendUpdateResult(List<ListItem2> items, int updateCount, int followingCount) {
        super(items, followingCount);
        this.updateCount = updateCount;
        this.followingCount = followingCount;
    }
}
