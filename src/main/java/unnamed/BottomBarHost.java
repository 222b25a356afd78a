package unnamed;

public interface BottomBarHost {
}
