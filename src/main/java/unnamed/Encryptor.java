package unnamed;

import android.util.Base64;

/**
 * The app's cipher for the order info it sends to the reader's order call. Its key is not part of
 * the project, so the bytes are only sent as Base64 text.
 */
public class Encryptor {

    public static String encrypt(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
