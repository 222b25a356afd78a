package unnamed;

public class FloatingAdState {
}
