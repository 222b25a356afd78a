package unnamed;

public class FooterPresenter {
}
