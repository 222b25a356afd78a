/*
 * Reads paging values from the ApiTask passed to setStatus, which must be called before any
 * getter.
 */
package unnamed;

public class ResponseStatusHelper {

    private ApiTask status;

    public void setStatus(ApiTask status) {
        this.status = status;
    }

    public int getPageCount() {
        // The fallback of 8 applies when the response status is missing.
        return status.getResponseStatus() != null ? status.getResponseStatus().getCount() : 8;
    }

    public int getPageSize() {
        return status.getPageInfo() != null ? status.getPageInfo().getPageSize() : 8;
    }

    public String getPageMessage() {
        return status.getPageInfo() != null ? status.getPageInfo().getMessage() : "";
    }

    /**
     * Unlike the getters above, this method and hasPages call through response status and page
     * info without a fallback, so both must be present.
     */
    public boolean isFullyLoaded() {
        return status.getResponseStatus().isValid() &&
                status.getPageInfo().isComplete();
    }

    public boolean hasPages() {
        return status.getResponseStatus().isValid();
    }

}
