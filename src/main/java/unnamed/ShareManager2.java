package unnamed;

public class ShareManager2 {
}
