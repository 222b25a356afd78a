package unnamed;

public class CommentReplyEvent {
}
