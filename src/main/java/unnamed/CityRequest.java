/*
 * Search request; a null or empty keyword makes CityRepository return the full list.
 */
package unnamed;

public class CityRequest extends CardRequest2 {
    public String keyword;

    public CityRequest(String keyword){
        this.keyword=keyword;
    }
}
