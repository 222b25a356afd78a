package unnamed;

public interface ActionData {
}
