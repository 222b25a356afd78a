package unnamed;

public class RecentReadList {
}
