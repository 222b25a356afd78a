package unnamed;

/**
 * A sector of directions, in degrees from start to end (it may wrap past 360), with the weight
 * that makes it more or less likely to be picked.
 */
public class AngleRange {
    private final int start;
    private final int end;
    private final int weight;

    public AngleRange(int start, int end, int weight) {
        this.start = start;
        this.end = end;
        this.weight = weight;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public int getWeight() {
        return weight;
    }
}
