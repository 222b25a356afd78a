package unnamed;

import java.util.List;

/**
 * What a refreshable list page needs from its adapter: taking a page of data and telling
 * whether it holds any.
 */
public interface AdapterInterface<T> {

    /** Shows the data; the flag is the page's own (more to load, append, ...). */
    void setData(List<T> data, boolean flag);

    boolean isEmpty();
}
