package unnamed;

public class TitleItem {
}
