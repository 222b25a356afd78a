package unnamed;

public class NetworkListItemFactory {
}
