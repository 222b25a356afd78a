package unnamed;

public interface ResponseHandler {
}
