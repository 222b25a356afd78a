package unnamed;


public class FeedIntentBuilder {
}
