package unnamed;

public class CacheWriter<T> {
}
