package unnamed;


public class SlideSplashView {
}
