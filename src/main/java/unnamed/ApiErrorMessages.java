/*
 * Turns numeric status codes from comment and server calls into user-facing text read from string
 * resources. getCommentErrorMessage checks a few comment-specific codes first and hands every
 * other code to getServerErrorMessage, which maps five codes to their own messages and sends
 * everything else to a generic server error.
 */
package unnamed;

import com.wellatro.news.R;

public class ApiErrorMessages {

    public static String getCommentErrorMessage(int status) {
        if (status == 161) {
            return ResourceUtils.getStringById(R.string.comment_failed_by_content);
        }

        if (status == 164) {
            return ResourceUtils.getStringById(R.string.comment_duplicate);
        }

        //Bind mobile number
        if (status == 25) {
            // Code 25 yields an empty string instead of resource text.
            return "";
        }

        if (status == 33) {
            return ResourceUtils.getStringById(R.string.relogin);
        }

        if (status == 168) {
            return ResourceUtils.getStringById(R.string.comment_not_allowed);
        }

        // Any code not matched above falls through to the server mapping; for example 701 returns
        // the network_timeout text.
        return getServerErrorMessage(status);
    }

    public static String getServerErrorMessage(int status) {
        int messageResId;
        switch (status) {
            case 700:
                messageResId = com.wellatro.ad.R.string.server_failed;
                break;
            case 701:
                messageResId = com.wellatro.ad.R.string.network_timeout;
                break;
            case 702:
                messageResId = com.wellatro.ad.R.string.webservice_issue;
                break;
            case 703:
                messageResId = com.wellatro.ad.R.string.empty_response;
                break;
            case 704:
                messageResId = com.wellatro.ad.R.string.network_error_retry;
                break;
            default:
                // Any unlisted status, including zero or negative values, gets the generic
                // server_error text.
                messageResId = com.wellatro.ad.R.string.server_error;

        }
        return ResourceUtils.getStringById(messageResId);
    }

    public static String getNetworkDisconnectedMessage() {
        return ResourceUtils.getStringById(com.wellatro.ad.R.string.network_disconnected);
    }

    public static String getCommentSuccessMessage() {
        return ResourceUtils.getStringById(R.string.comment_success);
    }

}
