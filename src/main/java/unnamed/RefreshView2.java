package unnamed;

public class RefreshView2 {
}
