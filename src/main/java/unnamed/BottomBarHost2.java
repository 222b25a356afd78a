package unnamed;

public class BottomBarHost2 {
}
