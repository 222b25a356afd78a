package unnamed;


public class LoginActivity {
}
