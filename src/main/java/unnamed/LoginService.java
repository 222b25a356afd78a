package unnamed;

public class LoginService {
}
