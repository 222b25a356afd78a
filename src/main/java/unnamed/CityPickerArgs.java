/*
 * Holder, fixed at construction, for the picker's host activity, starting city and a flag;
 * ActivityProvider, CityProvider and FlagProvider each read one of them, the first two rejecting
 * null.
 */
package unnamed;

import android.support.v7.app.AppCompatActivity;

import com.wellatro.news.data.City;

public class CityPickerArgs {
    private AppCompatActivity activity;
    private City city;
    private boolean enabled;

    public CityPickerArgs(AppCompatActivity activity, City city, boolean enabled){
        this.activity = activity;
        this.city = city;
        this.enabled = enabled;
    }

    public AppCompatActivity getActivity() {
        return activity;
    }

    public City getCity() {
        return city;
    }

    public boolean isEnabled() {
        return enabled;
    }

}
