package unnamed;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps what the user clicked, for the click reports: the page being shown (its page number,
 * channel, page size) and, for each list (by its refresh id or page name), the item last clicked
 * there, with what came with the click. Exposures of a page are kept the same way.
 */
public class CardHistoryManager {

    private static final CardHistoryManager INSTANCE = new CardHistoryManager();

    private int currentPage;
    private int channel;
    private int pageSize;
    private final Map<String, Record> lastClicked = new HashMap<>();
    private final Map<String, Object> lastExposed = new HashMap<>();

    public static CardHistoryManager getInstance() {
        return INSTANCE;
    }

    /** The page being shown, by its report page number. */
    public synchronized void setCurrentPage(int page) {
        currentPage = page;
    }

    public void setPageType(int page) {
        setCurrentPage(page);
    }

    public void setCardType(int page) {
        setCurrentPage(page);
    }

    public void onShowCardType(int page) {
        setCurrentPage(page);
    }

    /** The report channel of the page being shown. */
    public synchronized void setChannel(int channel) {
        this.channel = channel;
    }

    /** How many items the page shows at once. */
    public synchronized void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /** The item clicked in the list listId. */
    public void record(String listId, Object item) {
        put(listId, new Record(item, null, null, null, 0));
    }

    public void recordClickedCard(String listId, Object card) {
        record(listId, card);
    }

    public void saveRecord(String listId, Object card) {
        record(listId, card);
    }

    public void saveItem(String listId, Object item) {
        record(listId, item);
    }

    /** A click on clickedItem inside card. */
    public void save(String listId, Object card, Object clickedItem) {
        put(listId, new Record(card, clickedItem, null, null, 0));
    }

    /** A click on a card of that type. */
    public void recordCard(String listId, Object card, int cardType) {
        put(listId, new Record(card, null, null, null, cardType));
    }

    /**
     * A click on item on page page, as card type cardType, with its report type and subtype; kept
     * under the page's number.
     */
    public void recordCard(int page, int cardType, Object item, int reportType, int reportSubType) {
        put(String.valueOf(page), new Record(item, null, reportType + ":" + reportSubType, null, cardType));
    }

    public void recordTemplate(String listId, Object template) {
        record(listId, template);
    }

    /** A click on the template clicked inside template. */
    public void recordTemplate(String listId, Object template, Object clicked) {
        save(listId, template, clicked);
    }

    /** An action on a template, with its data and status. */
    public void recordTemplate(String listId, Object template, String action, JSONObject data, int status) {
        put(listId, new Record(template, null, action, data, status));
    }

    /** An item shown on the page pageName. */
    public synchronized void onCardExposed(String pageName, Object item) {
        lastExposed.put(pageName, item);
    }

    private synchronized void put(String listId, Record record) {
        lastClicked.put(listId == null ? "" : listId, record);
    }

    /** One click: the item, the part clicked in it, the action and its data, and a type or status. */
    private static final class Record {
        final Object item;
        final Object clicked;
        final String action;
        final JSONObject data;
        final int type;
        final int page;

        Record(Object item, Object clicked, String action, JSONObject data, int type) {
            this.item = item;
            this.clicked = clicked;
            this.action = action;
            this.data = data;
            this.type = type;
            this.page = INSTANCE.currentPage;
        }
    }
}
