/*
 * Rejects a CardListResponse whose response status is invalid or whose page info is incomplete. It
 * throws an exception built from two codes, so the stream ends with that error. Other response
 * types pass through unchecked.
 */
package unnamed;

import com.wellatro.network.exception.ApiException;
import com.wellatro.network.exception.NetworkException;

import io.reactivex.functions.Consumer;

public class ResponseStatusValidator<ChannelNewsListResponse extends PagedList> implements Consumer<ChannelNewsListResponse> {

    @Override
    public void accept(ChannelNewsListResponse channelNewsListResponse) throws Exception {
        validateStatus(channelNewsListResponse);
    }

    public void validateStatus(ChannelNewsListResponse response) throws Exception {
        // Validate response type
        if (response instanceof CardListResponse) {
            CardListResponse cardListResponse = (CardListResponse) response;
            ApiTask task = cardListResponse.getLoadStatus();

            // Validate response status
            if (!task.getResponseStatus().isValid() || !task.getPageInfo().isComplete()) {
                // The condition above calls into response status and page info directly, so both
                // must be non-null when this runs.
                throw buildException(
                        getErrorCode(task),
                        getSubErrorCode(task)
                );
            }
        }
    }


    /**
     * The error code is the response status count, or 8 when missing; the sub-code is the page
     * size, or 8 when missing.
     */
    private int getErrorCode(ApiTask task) {
        return task.getResponseStatus() != null ? task.getResponseStatus().getCount() : 8;
    }

    private int getSubErrorCode(ApiTask task) {
        return task.getPageInfo() != null ? task.getPageInfo().getPageSize() : 8;
    }

    private Exception buildException(int errorCode, int subErrorCode) {
        Exception error;
        // Error code 0 yields an ApiException with the sub-code, so page size 44 gives
        // ApiException(44). Codes 3, 4 and 7 yield a NetworkException with the same code, and any
        // other code, such as 5, yields NetworkException(8).
        switch (errorCode) {
            case 0:
                if (subErrorCode == 44) {
                    error = new ApiException(44, null);
                } else if (subErrorCode == 46) {
                    error = new ApiException(46, null);
                } else {
                    error = new ApiException(subErrorCode, null);
                }
                break;

            case 3:
                error = new NetworkException(3, null);
                break;

            case 4:
                error = new NetworkException(4, null);
                break;

            case 7:
                error = new NetworkException(7, null);
                break;

            default:
                error = new NetworkException(8, null);
                break;
        }

        return error;
    }

}
