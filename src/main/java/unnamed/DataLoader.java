package unnamed;

public class DataLoader {
}
