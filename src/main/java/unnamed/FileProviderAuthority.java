package unnamed;

import android.content.Context;

/**
 * The authority of one of the app's FileProviders: the package name and the provider's name.
 */
public final class FileProviderAuthority {
    private FileProviderAuthority() {
    }

    public static String getAuthority(Context context, String providerName) {
        return context.getPackageName() + "." + providerName;
    }
}
