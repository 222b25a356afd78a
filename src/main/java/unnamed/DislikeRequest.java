/*
 * Carries the document ids to dislike, as a card request.
 */
package unnamed;

import java.util.List;

public class DislikeRequest extends CardRequest2 {

    public List<String> docIds;

    public DislikeRequest(List<String> ids) {
        docIds = ids;
    }
}
