/*
 * Dagger factory for the City in a CityPickerArgs. get and provideCity both go through checkCity,
 * which throws a NullPointerException with the Provides message when the args hold no city, so an
 * injected city is never null.
 */
package unnamed;

import com.wellatro.news.data.City;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CityProvider implements Factory<City> {

    private final CityPickerArgs args;

    @Override
  public City get() {
    return provideCity(args);
  }

    public CityProvider(CityPickerArgs args) {
        this.args = args;
  }

    public static City provideCity(CityPickerArgs args) {
        return checkCity(args);
  }

  public static CityProvider create(CityPickerArgs args) {
    return new CityProvider(args);
  }

    public static City checkCity(CityPickerArgs args) {
        return Preconditions.checkNotNull(args.getCity(),
          "Cannot return null from a non-@Nullable @Provides method");
  }
}
