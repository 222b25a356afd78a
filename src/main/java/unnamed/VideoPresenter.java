package unnamed;

public class VideoPresenter {
}
