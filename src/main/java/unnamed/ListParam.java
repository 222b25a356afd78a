package unnamed;

public class ListParam {
}
