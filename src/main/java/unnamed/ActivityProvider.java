/*
 * Supplies the activity held in a CityPickerArgs as a Dagger factory. get, provideActivity and
 * checkActivity pass the same args down to one non-null check, so a missing activity fails at
 * injection with a NullPointerException instead of being injected as null.
 */
package unnamed;

import android.support.v7.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityProvider implements Factory<AppCompatActivity> {

  private final CityPickerArgs args;

  @Override
  public AppCompatActivity get() {
    return provideActivity(args);
  }

  public ActivityProvider(CityPickerArgs args){
    this.args = args;
  }

  public static AppCompatActivity provideActivity(CityPickerArgs args) {
    return checkActivity(args);
  }

  public static ActivityProvider create(CityPickerArgs args) {
    return new ActivityProvider(args);
  }

    public static AppCompatActivity checkActivity(CityPickerArgs args){
        return Preconditions.checkNotNull(args.getActivity(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
