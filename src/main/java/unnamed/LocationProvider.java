/*
 * Abstract source of latitude, longitude and an address string; subclasses supply all three, and
 * the base passes null to BaseProvider.
 */
package unnamed;

/**
 * 定位提供器，提供如下功能：<br/>
 * 1.读取经纬度<br/>
 * 2.读取城市信息<br/>
 */
public abstract class LocationProvider extends BaseProvider {
    public LocationProvider() {
        super(null);
    }

    public abstract double getLatitude();

    public abstract double getLongitude();

    public abstract String getAddress();
}
