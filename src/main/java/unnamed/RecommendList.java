package unnamed;

public class RecommendList {
}
