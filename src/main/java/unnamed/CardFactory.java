/*
 * Hands out one shared card object per type string; it is built lazily on the first request and
 * reused afterwards from a static map.
 */
package unnamed;

import com.wellatro.ad.data.AdvertisementCard;

import java.util.HashMap;
import java.util.Map;

public final class CardFactory {

    private static final Map<String, Object> cache = new HashMap<>();

    public static Object getOrCreate(String type) {
        Object card = cache.get(type);
        if(card == null) {
            card = createFor(type);
            // Unknown types give null and are never cached, so every such call repeats the check.
            // The key keeps the caller's casing, so "Advertisement" and "advertisement" each get
            // their own instance.
            if (card != null) {
                cache.put(type, card);
            }
        }
        return card;
    }

    private static Object createFor(String type) {
        if ("advertisement".equalsIgnoreCase(type)) {
            return new AdvertisementCard();
        } else {
            return null;
        }
    }
}
