package unnamed;

/**
 * The kind of page a comment list belongs to (1: the comments under an article), which decides
 * how the list lays out hot comments.
 */
public class CommentSourceInfo {
    public final int type;

    public CommentSourceInfo(int type) {
        this.type = type;
    }
}
