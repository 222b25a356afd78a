package unnamed;

public class ReplyItem {
}
