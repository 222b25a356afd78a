package unnamed;

public class ListMapper<T, R> {
}
