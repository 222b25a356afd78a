package unnamed;

public class ProfileItemData {
}
