package unnamed;

public class Channel2 {
}
