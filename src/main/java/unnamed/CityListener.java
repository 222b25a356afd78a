/*
 * Callback with one method that receives a CityListFragment.
 */
package unnamed;

public interface CityListener {
    void onResult(CityListFragment fragment);
}
