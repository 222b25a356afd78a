/*
 * Callback contract whose single method is handed a ComicCatalogFragment.
 */
package unnamed;

public interface AlbumActionListener {
    void onAlbumEvent(ComicCatalogFragment event);
}
