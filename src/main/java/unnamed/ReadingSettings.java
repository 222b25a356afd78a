package unnamed;

public class ReadingSettings {
}
