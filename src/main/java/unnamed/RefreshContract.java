/*
 * Nests a generic callback for refreshing and loading flags and for a delete click.
 */
package unnamed;

public interface RefreshContract {

    interface Callback2<T> {

        void setRefreshing(boolean innerRefreshing);

        void setLoading(boolean hasMore);

        void onDeleteClicked();

    }

}
