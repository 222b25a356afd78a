package unnamed;

public class ResponseTransformer<T> {
}
