package unnamed;

public class CacheRequestBase {
}
