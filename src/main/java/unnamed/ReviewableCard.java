package unnamed;

public interface ReviewableCard {
}
