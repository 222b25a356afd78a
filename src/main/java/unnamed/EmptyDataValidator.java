/*
 * Throws NullDataException for a page whose item list is empty. Inside doOnNext, that ends the
 * stream with the error, so later pipeline steps never see the page.
 */
package unnamed;

import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.functions.Consumer;

public class EmptyDataValidator<ChannelNewsListResponse extends PagedList> implements Consumer<ChannelNewsListResponse> {

    @Override
    public void accept(ChannelNewsListResponse channelNewsListResponse) throws Exception {
        validateNotEmpty(channelNewsListResponse);
    }

    public void validateNotEmpty(ChannelNewsListResponse response) throws Exception {
        // Assert data is not empty
        if (response.getItems().isEmpty()) {
            throw new NullDataException("");
        }
    }
}
