package unnamed;

public class BubbleInfo {
}
