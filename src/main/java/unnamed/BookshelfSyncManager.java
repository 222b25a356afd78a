package unnamed;

public class BookshelfSyncManager {
}
