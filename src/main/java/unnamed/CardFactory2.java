package unnamed;

public class CardFactory2 {
}
