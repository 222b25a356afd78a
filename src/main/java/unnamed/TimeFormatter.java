package unnamed;

public class TimeFormatter {
}
