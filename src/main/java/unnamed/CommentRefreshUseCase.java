package unnamed;

public class CommentRefreshUseCase {
}
