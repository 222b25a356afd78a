package unnamed;

public class FetchNewsListResponseParser {
}
