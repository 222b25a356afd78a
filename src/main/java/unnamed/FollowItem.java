package unnamed;

public class FollowItem {
}
