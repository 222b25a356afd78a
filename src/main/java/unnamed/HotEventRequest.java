/*
 * Request naming the single document whose hot-event video cards HotEventLoader fetches.
 */
package unnamed;

public class HotEventRequest extends CardRequest2 {
    public String docId;

    public HotEventRequest(String docId) {
        this.docId = docId;
    }
}
