package unnamed;

public class ToolbarData {
}
