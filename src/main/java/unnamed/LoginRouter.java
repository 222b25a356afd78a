package unnamed;

public class LoginRouter {
}
