/*
 * Lets a fragment of either favorites page receive its presenter, list view and adapter.
 */
package unnamed;

public interface MiguFavoriteInjector {
    void inject(MiguPersonalFragment fragment);

    void inject(MiguTVPageFragment fragment);
}
