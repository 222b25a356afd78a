package unnamed;

public interface JsonConfig {
}
