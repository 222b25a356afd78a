/*
 * Dagger factory for the boolean flag in a CityPickerArgs; get boxes the isEnabled value, so
 * unlike the activity and city factories it needs no null check and never yields null.
 */
package unnamed;

import dagger.internal.Factory;

public final class FlagProvider implements Factory<Boolean> {

    private final CityPickerArgs args;

    @Override
  public Boolean get() {
    return provideFlag(args);
  }

    public FlagProvider(CityPickerArgs args) {
        this.args = args;
  }

    public static Boolean provideFlag(CityPickerArgs args) {
        return provideFlagValue(args);
  }

    public static FlagProvider create(CityPickerArgs args) {
        return new FlagProvider(args);
    }

    public static boolean provideFlagValue(CityPickerArgs args) {
        return args.isEnabled();
  }
}
