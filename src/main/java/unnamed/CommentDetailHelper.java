package unnamed;

public class CommentDetailHelper {
}
