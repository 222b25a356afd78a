package com.wellatro.thor.domain.exception;

/**
 * A load that succeeded but brought no data. The message is the tip the page shows.
 */
public class NullDataException extends BaseFetchDataFailException {
    public NullDataException(String message) {
        super(message);
        setContentTip(message);
    }
}
