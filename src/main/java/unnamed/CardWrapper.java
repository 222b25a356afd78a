package unnamed;

public class CardWrapper<T> {
}
