package unnamed;

public class CaptchaInfo {
}
