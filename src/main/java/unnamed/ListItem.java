/*
 * Pairs a view-type code with the payload that is bound for that row.
 */
package unnamed;

public class ListItem<T> implements Cloneable {
    public int type = -1; // view type
    public T data;

    public ListItem(int type, T data) {
        this.type = type;
        this.data = data;
    }
}
