package unnamed;

public class FeedbackHelper {
}
