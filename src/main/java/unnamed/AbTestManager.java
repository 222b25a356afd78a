package unnamed;

public class AbTestManager {
}
