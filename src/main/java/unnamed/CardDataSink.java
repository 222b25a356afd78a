package unnamed;

public class CardDataSink<T> {
}
