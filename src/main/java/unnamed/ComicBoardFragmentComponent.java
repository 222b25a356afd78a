/*
 * Injection contract for the board fragment, implemented by DaggerComicBoardFragmentComponent.
 */
package unnamed;

public interface ComicBoardFragmentComponent {
    void inject(ComicBoardFragment fragment);
}
