package unnamed;

public class CardBatch<T> {
}
