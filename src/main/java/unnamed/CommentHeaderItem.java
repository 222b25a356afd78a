package unnamed;

public class CommentHeaderItem {
}
