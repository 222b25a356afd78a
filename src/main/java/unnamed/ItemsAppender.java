/*
 * Appends every item of each page to the end of a shared list, in page order, without checking for
 * duplicates itself.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import java.util.List;

public class ItemsAppender<ChannelNewsListResponse extends PagedList<UniqueItem>, UniqueItem extends Identifiable> implements Consumer<ChannelNewsListResponse> {

    private final List<UniqueItem> items;

    @Override
    public void accept(ChannelNewsListResponse channelNewsListResponse) throws Exception {
        appendItems(channelNewsListResponse);
    }

    public ItemsAppender(List<UniqueItem> items) {
        this.items = items;
    }

    public void appendItems(ChannelNewsListResponse response) throws Exception {
        // The local list shadows the field, so the field is reached through this.items.
        List<UniqueItem> items = response.getItems();

        this.items.addAll(items);
    }

}
