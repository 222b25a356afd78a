package unnamed;

/**
 * Asked first when the back key is pressed; returns true when it handled the key.
 */
public interface OnBackPressListener {
    boolean onBackPressed();
}
