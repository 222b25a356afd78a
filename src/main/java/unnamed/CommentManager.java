package unnamed;

public class CommentManager {
}
