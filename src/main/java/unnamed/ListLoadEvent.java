package unnamed;

public class ListLoadEvent<T> {
}
