package unnamed;

/**
 * The input of a use case that needs none.
 */
public class UseCaseInput {
    public static UseCaseInput create() {
        return new UseCaseInput();
    }

    public static UseCaseInput empty() {
        return new UseCaseInput();
    }

    public static UseCaseInput of() {
        return new UseCaseInput();
    }
}
