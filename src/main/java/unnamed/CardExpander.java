package unnamed;

public class CardExpander<T> {
}
