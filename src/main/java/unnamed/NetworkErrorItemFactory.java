package unnamed;

public class NetworkErrorItemFactory {
}
