/*
 * Exposes two integer page enum ids, one plain and one including fragment.
 */
package unnamed;

public interface PageEnumProvider {
    int getPageEnumId();

    int getPageEnumIdIncludeFragment();
}
