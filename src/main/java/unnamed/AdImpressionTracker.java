package unnamed;

public class AdImpressionTracker {
}
