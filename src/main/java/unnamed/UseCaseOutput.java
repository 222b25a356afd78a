package unnamed;

/**
 * The output of a use case that only reports it ran.
 */
public class UseCaseOutput {
    private static final UseCaseOutput SUCCESS = new UseCaseOutput();

    private UseCaseOutput() {
    }

    public static UseCaseOutput success() {
        return SUCCESS;
    }
}
