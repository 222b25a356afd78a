package unnamed;


public class CardWidget {
}
