/*
 * Mutable holder for one city string, which may be empty.
 */
package unnamed;

public class LocationInfo2 {
    public String city;
    public LocationInfo2(String city) {
        this.city = city;
    }
}
