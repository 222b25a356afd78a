package unnamed;

public class UserPostList {
}
