/*
 * Answers location queries by delegating to LocationUtils: coordinates come straight from it, and
 * the address is the stored weather city name read with the application context; clear has nothing
 * to release.
 */
package unnamed;

/**
 * 默认定位提供器实现，从{@link LocationUtils}中读取数据
 */
public class DefaultLocationProvider extends LocationProvider {

    @Override
    public double getLatitude() {
        return LocationUtils.getLatitude();
    }

    @Override
    public double getLongitude() {
        return LocationUtils.getLongitude();
    }

    @Override
    public String getAddress() {
        return LocationUtils.readWeatherCityName(AppContext2.getContext());
    }

    @Override
    public void clear() {

    }
}
