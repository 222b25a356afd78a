package unnamed;

public class ListItemData {
}
