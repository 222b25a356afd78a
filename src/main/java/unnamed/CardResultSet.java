package unnamed;

public class CardResultSet<T> {
}
