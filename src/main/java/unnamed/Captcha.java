package unnamed;

public class Captcha {
}
