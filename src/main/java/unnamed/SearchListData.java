package unnamed;

public class SearchListData {
}
