package unnamed;

public class ReadManager {
}
