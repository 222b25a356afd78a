/*
 * Process-wide stack of CardStore2 listeners keyed by Integer, with the most recently pushed key
 * on top. push moves an existing key to the top instead of duplicating it, so each key appears at
 * most once. peek returns the top listener, or a NullCardStore when the stack is empty, and
 * getListeners reads from the bottom end.
 */
package unnamed;

import java.util.LinkedList;

public class ListenerStack {

    private final LinkedList<Entry> listeners = new LinkedList<>();
    private final CardStore2 defaultListener = new NullCardStore();

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private static volatile ListenerStack instance;

    private ListenerStack() {
    }

    public static ListenerStack getInstance() {
        if (instance == null) {
            synchronized (ListenerStack.class) {
                if (instance == null) {
                    instance = new ListenerStack();
                }
            }
        }
        return instance;
    }

    class Entry {
        Integer key;
        CardStore2 listener;

        Entry(Integer key, CardStore2 listener) {
            this.key = key;
            this.listener = listener;
        }
    }

    public static int DEFAULT_SIZE = 2;

    /**
     * If the item already exists, then move this item to the top of stack, otherwise
     * push the new item.
     */
    public void push(Integer key, CardStore2 listener) {
        // When the key already exists, its old entry is reused and the listener passed in is
        // dropped; push(1, a) followed by push(1, b) leaves a on top.
        Entry entry = null;
        int size = listeners.size();
        for (int i = size - 1; i >= 0; i--) {
            entry = listeners.get(i);
            if (entry.key.equals(key)) {
                listeners.remove(entry);
                break;
            }
            entry = null;
        }
        if (entry == null) {
            entry = new Entry(key, listener);
        }
        // LinkedList.push inserts at index 0, so the list head is the top that peek reads.
        listeners.push(entry);
    }

    public CardStore2 peek() {
        return listeners.isEmpty() ? defaultListener : listeners.peek().listener;
    }

    /**
     * Returns up to count listeners from the tail, meaning the oldest entries, oldest first. For a
     * stack [c, b, a] from top to bottom, count 2 gives [a, b]. A count larger than the size is
     * clamped, and zero or negative gives an empty array.
     */
    public CardStore2[] getListeners(int count) {
        if (count <= 0 || listeners.isEmpty()) {
            return new CardStore2[0];
        }

        int size = listeners.size();
        if (count > size) {
            count = size;
        }

        CardStore2[] results = new CardStore2[count];
        for (int i = size - 1, j = 0; i >= size - count; i--, j++) {
            Entry entry = listeners.get(i);
            results[j] = entry.listener;
        }

        return results;
    }

    /**
     * Removes the entry with a matching key; a key that is not present is ignored.
     */
    public void remove(Integer key) {
        Entry entry;
        int size = listeners.size();
        for (int i = size - 1; i >= 0; i--) {
            entry = listeners.get(i);
            if (entry.key.equals(key)) {
                listeners.remove(entry);
                break;
            }
        }
    }
}
