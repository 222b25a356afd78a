package unnamed;


public class ReadingHistoryRefreshAdapter {
}
