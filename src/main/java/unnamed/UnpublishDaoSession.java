package unnamed;

public class UnpublishDaoSession {
}
