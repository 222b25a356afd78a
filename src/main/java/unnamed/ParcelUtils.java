package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel helpers.
 */
public class ParcelUtils {

    /**
     * A new parcel holding what parcelable writes, read position at its start; null for null. The
     * caller recycles it.
     */
    public static Parcel toParcel(Parcelable parcelable) {
        if (parcelable == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        parcelable.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return parcel;
    }
}
