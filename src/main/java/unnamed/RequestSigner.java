package unnamed;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs a request: the lower-case hex MD5 of the URL followed by the parameters, sorted by name,
 * as "name=value" pairs.
 */
public final class RequestSigner {

    private RequestSigner() {
    }

    public static String sign(String url, Map<String, String> params) {
        StringBuilder text = new StringBuilder(url == null ? "" : url);
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest(text.toString().getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
