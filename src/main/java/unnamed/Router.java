package unnamed;

public class Router {
}
