package unnamed;

public class CardClickHandler {
}
