package unnamed;

import com.wellatro.network.exception.ApiException;

import io.reactivex.functions.Consumer;

/**
 * Fails the stream with an ApiException when the response carries a nonzero code.
 */
public class ResponseTypeChecker<ChannelNewsListResponse extends PagedList> implements Consumer<ChannelNewsListResponse> {

    @Override
    public void accept(ChannelNewsListResponse response) throws Exception {
        if (response.getCode() != 0) {
            throw new ApiException(response.getCode());
        }
    }
}
