package unnamed;

/**
 * The view the video player floats over a page: it follows the video's thumbnail in the page.
 */
public interface IFloatView {
}
