package unnamed;

public class UserCommentList {
}
