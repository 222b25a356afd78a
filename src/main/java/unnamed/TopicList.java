package unnamed;

public class TopicList {
}
