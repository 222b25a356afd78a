package unnamed;

public class FloatWindowManager {
}
