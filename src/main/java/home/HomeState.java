package home;

/**
 * State of the reader's home screen that decides whether a tap may scroll it back to the top.
 * Nothing in this build puts the home screen in a state that forbids it.
 */
public class HomeState {

    public static boolean canClickToTop() {
        return true;
    }
}
