/*
 * Mutable public pair holding an index together with a value.
 */
package unnamed;

public class IndexedValue<T> {
    public int index = -1;
    public T value;

    public IndexedValue(int index, T value) {
        this.index = index;
        this.value = value;
    }
}
