package unnamed;

public class UnpublishDaoWrapper {
}
