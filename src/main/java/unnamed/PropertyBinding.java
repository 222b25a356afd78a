package unnamed;

public class PropertyBinding {
}
