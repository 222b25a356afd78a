package unnamed;

public interface ApiTaskContract {
}
