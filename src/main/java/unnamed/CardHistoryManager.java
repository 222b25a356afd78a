package unnamed;

public class CardHistoryManager {
}
