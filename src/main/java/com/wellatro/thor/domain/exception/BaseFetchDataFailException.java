package com.wellatro.thor.domain.exception;

/**
 * Base of the errors a list load ends with. It carries the tip shown in the refresh header and the
 * tip shown in the empty content view, and whether the page offers a retry.
 */
public class BaseFetchDataFailException extends RuntimeException {
    private String refreshTip;
    private String contentTip;
    private boolean canRetry = true;

    public BaseFetchDataFailException(String message) {
        super(message);
    }

    public String getRefreshTip() {
        return refreshTip;
    }

    public void setRefreshTip(String refreshTip) {
        this.refreshTip = refreshTip;
    }

    public String getContentTip() {
        return contentTip;
    }

    public void setContentTip(String contentTip) {
        this.contentTip = contentTip;
    }

    public boolean canRetry() {
        return canRetry;
    }

    public void setCanRetry(boolean canRetry) {
        this.canRetry = canRetry;
    }
}
